/*
 * Supplies the main screen's pager with two fragments made from their class names: position 0 is
 * Battery_Status_Page and position 1 is Battery_Time_Page.
 */
package com.mirevik.powersaver.viewpagerdemo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The main screen's two pages of battery details: the live status and the estimated time left.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private static final String[] PAGES = { Battery_Status_Page.class.getName(), Battery_Time_Page.class.getName() };
	private Context context;

	public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// Called when the pager needs a fragment for a position below getCount; the context
		// supplies the class loader for the name.
		return Fragment.instantiate(context, PAGES[position]);
	}

	@Override
	public int getCount() {
		return PAGES.length;
	}
}
