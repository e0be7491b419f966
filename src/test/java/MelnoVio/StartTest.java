/*
 * Checks the start-up post. A Yes answer saves "Yes" under CheckADD, any other answer saves
 * nothing, and no server shows an alert whose Exit ends the app. Starts on a kept store send no
 * post, and Configuration keeps the last value set.
 */
package MelnoVio;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** The start-up check. */
public class StartTest extends PhoneTestCase {

	public void testFirstStartAnswerYesSavesFlag() throws Exception {
		server("Yes");
		start("Yes", PORT, "memory");
		shown(MainCanvas.class);
		// The expected body shows the form encoding, including %20 for the space and smid 101 from
		// the JAD.
		assertEquals("listening on " + PORT + "\nname=MelnoVio&version=1.0.0&vendor=Sample%20Publisher&smid=101\n",
				posts());
		assertEquals("Yes", Configuration.Get("CheckADD"));
	}

	public void testFirstStartOtherAnswerSavesNothing() throws Exception {
		server("No");
		ApplicationMidlet midlet = start("Yes", PORT, "memory");
		Displayable main = shown(MainCanvas.class);
		assertEquals("", Configuration.Get("CheckADD"));

		// The window pauses the app when it is iconified and resumes it when it is restored.
		MIDletAccess phone = MIDletBridge.getMIDletAccess(midlet);
		// Pause then start replays what the emulator window does on iconify and restore.
		phone.pauseApp();
		phone.startApp();
		Thread.sleep(500);
		assertSame("a resume keeps the screen", main, ApplicationMidlet.display.getCurrent());
		// Equal first and last indexes of "name=" mean no second post arrived.
		assertEquals("one post", posts().indexOf("name="), posts().lastIndexOf("name="));
	}

	public void testNoDataConnectionAlertExits() throws Exception {
		// No server listens on PORT + 1, so the post fails.
		ApplicationMidlet midlet = start("Yes", PORT + 1, "memory");
		Alert alert = (Alert) shown(Alert.class);
		assertEquals("Data connection unavailable", alert.getString());
		Thread.sleep(500);
		// After the alert appears, the loading screen must not replace it.
		assertSame("the loading screen leaves the alert alone", alert, ApplicationMidlet.display.getCurrent());
		fire(alert, "Exit");
		assertEnded(midlet);

		// An empty answer is not Yes, so nothing is saved and the alert is shown.
		server("");
		start("Yes", PORT, "memory");
		shown(Alert.class);
		assertEquals("", Configuration.Get("CheckADD"));
	}

	public void testLaterStartSkipsPost() throws Exception {
		server("Yes");
		// The "file" store keeps records across both starts, first with IOF No and then Yes. The
		// log must hold only the listening line.
		start("No", PORT, "file");
		shown(MainCanvas.class);
		start("Yes", PORT, "file");
		shown(MainCanvas.class);
		assertEquals("listening on " + PORT + "\n", posts());
	}

	public void testConfigurationKeepsLastValue() throws Exception {
		start("No", PORT + 1, "memory");
		// A key never set reads as "".
		assertEquals("", Configuration.Get("never set"));
		Configuration.Set("key", "one");
		Configuration.Set("key", "two");
		assertEquals("two", Configuration.Get("key"));
	}
}
