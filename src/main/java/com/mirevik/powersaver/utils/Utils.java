/*
 * Wraps the default SharedPreferences for boolean flags; each instance fetches them once, from the
 * context it is given.
 */
package com.mirevik.powersaver.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Flags kept in the default SharedPreferences.
 */
public class Utils {

	/** True once the user chose to rate the app. */
	public static final String IS_RATE = "IS_RATE";

	private SharedPreferences preferences;

	public Utils(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean getBoolean(String key) {
		// A key that was never set reads false.
		return preferences.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes before returning, so the flag is stored before the caller goes on.
		preferences.edit().putBoolean(key, value).commit();
	}
}
