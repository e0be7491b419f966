/*
 * Stand-in for the SmAdsLib ad SDK, which can't be had: each fetch hands the observer one plain
 * banner, [Image, link], the link on localhost carrying a running count.
 */
package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds {
	private static int count = 0;
	private int smId;
	private int width;
	private int height;
	private AdsObserver observer;

	public GetAds(MIDlet midlet, int smId, int width, int height, String statsPath, AdsObserver observer) {
		this.smId = smId;
		this.width = width;
		this.height = height;
		this.observer = observer;
	}

	public void getAdsBannerInThread() {
		new Thread(new Runnable() {
			public void run() {
				Image banner = Image.createImage(width - 40, height / 10);
				Graphics g = banner.getGraphics();
				g.setColor(0xffcc66);
				g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
				Vector ad = new Vector();
				ad.addElement(banner);
				ad.addElement("http://localhost/ads?smid=" + smId + "&n=" + (++count));
				observer.adsReceived(ad);
			}
		}).start();
	}
}
