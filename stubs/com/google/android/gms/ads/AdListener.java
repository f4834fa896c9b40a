/*
 * Stand-in for Google Mobile Ads' AdListener: the callbacks that the app overrides. No ad network
 * is reached here, so nothing calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
