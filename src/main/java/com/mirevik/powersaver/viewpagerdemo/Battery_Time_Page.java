/*
 * Builds a page of estimated time left from two sources: the device figures saved as JSON under
 * "battery_details", and the level and scale of the last broadcast in ConstantData.btInfo_Data.
 * Each time figure goes through setTimeLeft, which scales full-battery hours by the current charge
 * and formats the result as hours and minutes.
 */
package com.mirevik.powersaver.viewpagerdemo;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirevik.powersaver.R;
import com.mirevik.powersaver.data.Battery_Details;
import com.mirevik.powersaver.data.Battery_Info_Data;
import com.mirevik.powersaver.data.ConstantData;

/**
 * Page of the estimated time left: the saved "battery_details" figures scaled by the current
 * charge.
 */
public class Battery_Time_Page extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_battery_time, container, false);
		// Read only when the view is created, so figures saved later show up only after the page
		// is rebuilt.
		String strdetails = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("battery_details", "");
		Battery_Info_Data info = ConstantData.btInfo_Data;
		// With no figures saved, or before the first battery broadcast, the layout's texts stay.
		if (!strdetails.equals("") && info.getScale() != 0) {
			Battery_Details details = new Gson().fromJson(strdetails, Battery_Details.class);
			((TextView) view.findViewById(R.id.txtcapacity)).setText(details.getBatterymAH() + " mAh");
			setTimeLeft(view, R.id.txtstandby, details.getStandbytime(), info);
			setTimeLeft(view, R.id.txttalk, details.getTalktime(), info);
			setTimeLeft(view, R.id.txtinternet, details.getInternet(), info);
			setTimeLeft(view, R.id.txtmusic, details.getMusic(), info);
			setTimeLeft(view, R.id.txtvideo, details.getVideo(), info);
		}
		return view;
	}

	/** Shows hours of a full battery, scaled by level/scale, in hours and minutes. */
	private void setTimeLeft(View view, int id, String hours, Battery_Info_Data info) {
		// Worked example: "11" hours at level 50 of 100 gives 11 × 60 × 50 / 100 = 330 minutes,
		// shown as "5 h 30 min". The cast drops any part of a minute, and the scale is non-zero
		// because onCreateView checked it.
		int minutes = (int) (Float.parseFloat(hours) * 60 * info.getLevel() / info.getScale());
		((TextView) view.findViewById(id)).setText(minutes / 60 + " h " + minutes % 60 + " min");
	}
}
