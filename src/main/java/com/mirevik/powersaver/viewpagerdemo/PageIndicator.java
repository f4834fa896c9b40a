package com.mirevik.powersaver.viewpagerdemo;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {

	/** Binds the indicator to the pager and follows its page changes. */
	void setViewPager(ViewPager view);
}
