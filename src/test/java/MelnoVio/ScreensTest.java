/*
 * Paints the main screen and checks its centre pixel. It then walks the thumb screen from a short
 * tap, through a long press, to a mood result and its two buttons. It also exits with IOF No and
 * with IOF Yes, and checks Constants' wrapping and scaling and the range of AnimationPage.randam.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/** The main screen, the thumb mood scan and exit. */
public class ScreensTest extends PhoneTestCase {

	public void testMainScreenStartsThumbScreen() throws Exception {
		start("No", PORT + 1, "memory");
		MainCanvas main = (MainCanvas) shown(MainCanvas.class);
		// Paints into an off-screen image of the canvas size so a pixel can be read back.
		Image screen = Image.createImage(main.getWidth(), main.getHeight());
		main.paint(screen.getGraphics());
		int[] pixel = new int[1];
		screen.getRGB(pixel, 0, 1, main.getWidth() / 2, main.getHeight() / 2, 1, 1);
		// Masking drops alpha, so only RGB is compared.
		assertEquals("main.png's colour", 0xd8d0f0, pixel[0] & 0xffffff);
		fire(main, "Start");
		shown(AnimationPage.class);
	}

	public void testThumbMoodScan() throws Exception {
		// Sets the hold time the page needs, which the later waits assume.
		AnimationPage.tapTime = 1000;
		start("No", PORT + 1, "memory");
		fire(shown(MainCanvas.class), "Start");
		AnimationPage page = (AnimationPage) shown(AnimationPage.class);
		int x = page.width / 2, y = page.height / 2;
		page.pointerPressed(x, y);
		page.pointerReleased(x, y);
		// 1200 ms is past tapTime, so a mood would have been picked by now; screen 0 means still
		// scanning.
		Thread.sleep(1200);
		assertEquals("a short press picks nothing", 0, page.screen);

		// lineYcord is the ray's y, and it must change while the press is held.
		int rayStart = page.lineYcord;
		page.pointerPressed(x, y);
		Thread.sleep(500);
		assertTrue("the ray moves while held", page.lineYcord != rayStart);
		// Waits up to 3 s more, on top of the 500 ms already held, for screen 1.
		for (int i = 0; i < 30 && page.screen == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals("held past tapTime: analysing", 1, page.screen);
		page.pointerReleased(x, y);
		// After release, analysing (1) must give way to the result (2) within about six seconds.
		for (int i = 0; i < 60 && page.screen == 1; i++) {
			Thread.sleep(100);
		}
		assertEquals(2, page.screen);
		String detail = "";
		// Joins the wrapped rows with single spaces; the result must equal an entry of
		// moodText_detail, so no words were lost.
		for (int i = 0; i < page.detailMoodText.length; i++) {
			detail += (i == 0 ? "" : " ") + page.detailMoodText[i];
		}
		assertTrue(detail, java.util.Arrays.asList(Constants.moodText_detail).contains(detail));

		// Both buttons sit 15 pixels above the bottom banner: the left returns to screen 0 and the
		// right to the main screen.
		int buttons = page.height - page.bottamAddHeight - 15;
		page.pointerPressed(30, buttons);
		assertEquals("Try again", 0, page.screen);
		page.pointerPressed(page.width - 30, buttons);
		shown(MainCanvas.class);
	}

	public void testExitWithAndWithoutFlag() throws Exception {
		ApplicationMidlet midlet = start("No", PORT + 1, "memory");
		fire(shown(MainCanvas.class), "Exit");
		assertEnded(midlet);

		// IOF Yes needs the check server on PORT before the start.
		server("No");
		midlet = start("Yes", PORT, "memory");
		fire(shown(MainCanvas.class), "Exit");
		assertEnded(midlet);
	}

	public void testTextRowsScaleAndRandam() throws Exception {
		start("No", PORT + 1, "memory");
		Font font = Font.getDefaultFont();
		// At the width of "three four", "one two three" is too wide, so the rows are "one two",
		// "three four" and "five six".
		String[] rows = Constants.getTextRows("one two three four five six", font, font.stringWidth("three four"));
		assertEquals("three four", rows[1]);
		assertEquals(3, rows.length);
		for (int i = 0; i < rows.length; i++) {
			assertTrue(rows[i], font.stringWidth(rows[i]) <= font.stringWidth("three four"));
		}
		// "unbreakableword" is wider than "a b", so it gets a row of its own between "a" and "b".
		rows = Constants.getTextRows("a unbreakableword b", font, font.stringWidth("a b"));
		assertEquals("unbreakableword", rows[1]);
		assertEquals(3, rows.length);

		Image scaled = Constants.scale(Image.createImage("/thumb.png"), 30, 120);
		assertEquals(30, scaled.getWidth());
		assertEquals(120, scaled.getHeight());
		for (int i = 0; i < 200; i++) {
			// randam(0, 9) must stay within 0..8 to index moodText_detail.
			int n = AnimationPage.randam(0, Constants.moodText.length);
			assertTrue(n >= 0 && n < Constants.moodText_detail.length);
		}
	}
}
