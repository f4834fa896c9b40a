/*
 * Stand-in for Google Mobile Ads' AdView: no ad network is reached here, so no ad ever loads and
 * the listener is never called. The banner keeps the visibility that its layout gives it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here; the real AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}
}
