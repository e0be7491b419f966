/*
 * Stand-in for Inneractive's ad SDK, which can't be had: each call answers one plain banner,
 * [Image, link], the link on localhost carrying the app's IA-X-appID and a running count.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView {
	private static int count = 0;

	public static Vector getBannerAdData(MIDlet midlet) {
		Image banner = Image.createImage(160, 22);
		Graphics g = banner.getGraphics();
		g.setColor(0x99ddff);
		g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
		Vector ad = new Vector();
		ad.addElement(banner);
		ad.addElement("http://localhost/ia?appID=" + midlet.getAppProperty("IA-X-appID") + "&n=" + (++count));
		return ad;
	}
}
