/*
 * Stand-in for the SmAdsLib ad SDK's observer interface, which can't be had.
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {
	void adsReceived(Vector vector);

	void adsReceivedError(int errorCode);
}
