/*
 * Draws the shared AnimationPage.background centred on white. Its Start command goes to the thumb
 * screen through midlet.callAnimationPage, and Exit calls midlet.midpStop.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Main screen: the background image, Start opens the thumb screen, Exit leaves.
 */
public class MainCanvas extends Canvas implements CommandListener {
	private ApplicationMidlet midlet;
	private Command startCommand = new Command("Start", Command.OK, 1);
	private Command exitCommand = new Command("Exit", Command.EXIT, 1);

	public MainCanvas(ApplicationMidlet midlet) {
		this.midlet = midlet;
		addCommand(startCommand);
		addCommand(exitCommand);
		setCommandListener(this);
	}

	/**
	 * Fills with white first, so any area the image leaves uncovered is cleared.
	 */
	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(AnimationPage.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Commands are compared by identity, so only the two field objects added in the constructor
	 * match.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == startCommand) {
			midlet.callAnimationPage();
		} else if (c == exitCommand) {
			midlet.midpStop();
		}
	}
}
