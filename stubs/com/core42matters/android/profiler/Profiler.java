/*
 * Stand-in for the 42matters profiler, an analytics service that is not rebuilt here: init does
 * nothing and reports nothing.
 */
package com.core42matters.android.profiler;

import android.content.Context;

public class Profiler {

	public static void init(Context context) throws AppIdMissingException {
	}
}
