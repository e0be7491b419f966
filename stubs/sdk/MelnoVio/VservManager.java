/*
 * Stand-in for Vserv's ad SDK (VservManager), which can't be had: it shows no ad. The start ad
 * hands straight on to the app, and the end ad ends it.
 */
package MelnoVio;

import java.util.Hashtable;

public class VservManager {
	public static boolean startMainApp;
	private ApplicationMidlet midlet;

	public VservManager(ApplicationMidlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		midlet.constructorMainApp();
		midlet.startMainApp();
	}

	public void showAtEnd() {
		midlet.destroyApp(true);
	}
}
