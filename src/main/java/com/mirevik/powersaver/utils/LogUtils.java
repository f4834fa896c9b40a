/*
 * Passes the tag and message straight to Log.e.
 */
package com.mirevik.powersaver.utils;

import android.util.Log;

/**
 * Logging helper.
 */
public class LogUtils {

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
