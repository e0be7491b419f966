package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Loading screen. Once flag is true while it is the screen shown, it hands over to the main
 * screen. Once another screen, such as the alert for no data connection, has replaced it, it
 * stops.
 */
public class LoadingCanvas extends Canvas implements Runnable {
	public volatile boolean flag;
	private volatile boolean hidden = false;
	private ApplicationMidlet midlet;

	public LoadingCanvas(ApplicationMidlet midlet, boolean flag) {
		this.midlet = midlet;
		this.flag = flag;
		new Thread(this).start();
	}

	public void run() {
		try {
			while (!flag || !isShown()) {
				if (hidden) {
					return;
				}
				Thread.sleep(100);
			}
			// Checked again in the display's queue, after any screen set before flag, such as the alert.
			ApplicationMidlet.display.callSerially(new Runnable() {
				public void run() {
					if (isShown()) {
						midlet.callMainCanvas();
					}
				}
			});
		} catch (InterruptedException e) {
		}
	}

	protected void hideNotify() {
		hidden = true;
	}

	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x000000);
		g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
	}
}
