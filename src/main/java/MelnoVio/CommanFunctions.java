/*
 * Shows an error alert that stays up until its Exit command is chosen, and then ends the app
 * through ApplicationMidlet.midlet.destroyApp.
 */
package MelnoVio;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class CommanFunctions implements CommandListener {

	/**
	 * Shows the message until its Exit command ends the app.
	 */
	public void showAlertExit(String message) {
		Alert alert = new Alert("", message, null, AlertType.ERROR);
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(new Command("Exit", Command.EXIT, 1));
		// This object is the listener, so choosing the alert's command runs commandAction below.
		alert.setCommandListener(this);
		ApplicationMidlet.display.setCurrent(alert);
	}

	/**
	 * Any command ends the app, since c is not checked; the alert carries only Exit.
	 */
	public void commandAction(Command c, Displayable d) {
		ApplicationMidlet.midlet.destroyApp(true);
	}
}
