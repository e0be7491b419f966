/*
 * Sends one form-encoded POST of the app's name, version, vendor and id to ConfigValue.WwwPath and
 * returns the answer body as trimmed text. The ConfigValue fields must be filled before HttpByPost
 * runs, and encode turns each value into percent-escaped UTF-8.
 */
package MelnoVio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts the app's details to the check server at ConfigValue.WwwPath.
 */
public class HTTPPost {
	private static HTTPPost instance;

	/**
	 * Creates the instance on the first call and returns that same one after.
	 */
	public static HTTPPost instanse() {
		if (instance == null) {
			instance = new HTTPPost();
		}
		return instance;
	}

	/**
	 * @return the body of the server's answer
	 * @throws IOException when there is no connection
	 */
	public String HttpByPost() throws IOException {
		// Each value is escaped before joining, so an & or = inside a value cannot split a field;
		// "Sample Publisher" goes out as Sample%20Publisher.
		byte[] body = ("name=" + encode(ConfigValue.AppNAme) + "&version=" + encode(ConfigValue.AppVer)
				+ "&vendor=" + encode(ConfigValue.VenderName) + "&smid=" + encode(ConfigValue.SmId)).getBytes();
		HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.WwwPath);
		try {
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.openOutputStream();
			out.write(body);
			out.close();
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				answer.write(b);
			}
			in.close();
			// trim drops surrounding whitespace, so an answer of "Yes\n" comes back as "Yes".
			return new String(answer.toByteArray()).trim();
		} finally {
			// Closed in finally, so the connection is released even when writing or reading
			// throws.
			connection.close();
		}
	}

	private String encode(String value) throws IOException {
		StringBuffer encoded = new StringBuffer();
		byte[] bytes = (value == null ? "" : value).getBytes("UTF-8");
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xff maps a negative byte to 0..255, so each UTF-8 byte of a non-ASCII
			// character is escaped on its own.
			char c = (char) (bytes[i] & 0xff);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '-') {
				encoded.append(c);
			} else {
				// OR-ing 0x100 forces three hex digits and substring(1) keeps the last two,
				// keeping a leading zero: a space, 0x20, becomes %20.
				encoded.append('%').append(Integer.toHexString(c | 0x100).substring(1));
			}
		}
		return encoded.toString();
	}
}
