/*
 * Shows the about layout and fills its version line with the version name read from the package
 * manager, formatted through the Version string; if the package lookup fails, the error is only
 * logged and the layout's own text stays.
 */
package com.mirevik.powersaver;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

/**
 * About screen: the app's name, its version from the manifest and what it does.
 */
public class Battery_AboutUS extends Activity {

	private TextView txtversion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_aboutus);

		txtversion = (TextView) findViewById(R.id.txtversion);
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// The version name is the format argument of the Version string resource.
			txtversion.setText(getResources().getString(R.string.Version, versionName));
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Battery_AboutUS", e.toString());
		}
	}
}
