package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Saved settings: each key is a record store of its own, holding its value as record 1, so a value
 * lasts between starts.
 */
public class Configuration {

	public static void Set(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the saved value, or "" for a key never set
	 */
	public static String Get(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, false);
			String value = new String(store.getRecord(1));
			store.closeRecordStore();
			return value;
		} catch (Exception e) {
			return "";
		}
	}
}
