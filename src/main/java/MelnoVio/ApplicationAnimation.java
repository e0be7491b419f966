package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the thumb screen on each run of its timer.
 */
public class ApplicationAnimation extends TimerTask {
	private AnimationPage animationPage;

	public ApplicationAnimation(AnimationPage animationPage) {
		this.animationPage = animationPage;
	}

	public void run() {
		animationPage.myPaint();
	}
}
