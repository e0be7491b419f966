/*
 * Checks the ad banners. With IOF No the top banner comes from GetAds, and with IOF Yes both come
 * from IADView. Tapping the top banner asks the phone to open its link, malformed ad callbacks
 * leave later ones working, and empty or non-http links open the home page.
 */
package MelnoVio;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/** The ad banners. */
public class AdsTest extends PhoneTestCase {
	/**
	 * Text the emulator prints when the app asks the platform to open a URL.
	 */
	static final String HANDLE = "MIDlet requests that the device handle the following URL: ";

	/** Starts with the flag saved and waits for GetAds' first banner on top. */
	AnimationPage pageWithFirstBanner() throws Exception {
		// Cleared first, so the wait below sees only a banner from this start.
		AnimationPage.topAddURL = "";
		AnimationPage page = start("No", PORT + 1, "memory").animationPage;
		// Polls up to 50 times at 100 ms, about five seconds, for the GetAds link with smid 101.
		for (int i = 0; i < 50 && !AnimationPage.topAddURL.startsWith("http://localhost/ads?smid=101&n="); i++) {
			Thread.sleep(100);
		}
		assertTrue(AnimationPage.topAddURL.startsWith("http://localhost/ads?smid=101&n="));
		return page;
	}

	public void testBannersAndTap() throws Exception {
		AnimationPage page = pageWithFirstBanner();
		// Presses 10 pixels down at the centre, inside the top banner.
		page.pointerPressed(page.width / 2, 10);
		assertPrinted(HANDLE + AnimationPage.topAddURL);

		// With IOF Yes the start posts to PORT, so a check server must be listening there.
		server("No");
		start("Yes", PORT, "memory");
		for (int i = 0; i < 50 && AnimationPage.bottomAddURL.indexOf("appID=MelnoVio_IA") < 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(AnimationPage.topAddURL, AnimationPage.topAddURL.startsWith("http://localhost/ia?appID=MelnoVio_IA&n="));
		assertTrue(AnimationPage.bottomAddURL.startsWith("http://localhost/ia?appID=MelnoVio_IA&n="));
	}

	/**
	 * A one-element vector and a null arrive between valid ads, and the top link must still follow
	 * each valid ad.
	 */
	public void testShortAndNullCallbacksCount() throws Exception {
		AnimationPage page = pageWithFirstBanner();
		Image banner = Image.createImage(10, 10);
		Vector shortVector = new Vector();
		shortVector.addElement(banner);
		page.adsReceived(shortVector);
		page.adsReceived(ad(banner, "http://third"));
		assertEquals("http://third", AnimationPage.topAddURL);
		page.adsReceived(null);
		page.adsReceived(ad(banner, "http://fifth"));
		assertEquals("http://fifth", AnimationPage.topAddURL);
	}

	Vector ad(Image banner, String link) {
		Vector ad = new Vector();
		ad.addElement(banner);
		ad.addElement(link);
		return ad;
	}

	public void testEmptyOrNonHttpLinkOpensHomePage() throws Exception {
		ApplicationMidlet midlet = start("No", PORT + 1, "memory");
		// ourHomePageURL is private, so it is read by reflection.
		Field home = ApplicationMidlet.class.getDeclaredField("ourHomePageURL");
		home.setAccessible(true);
		midlet.iOpenUrl("");
		assertPrinted(HANDLE + home.get(midlet));
		// Clears the captured output so the second check cannot match the first print.
		output.reset();
		midlet.iOpenUrl("market://ad");
		assertPrinted(HANDLE + home.get(midlet));
	}
}
