/*
 * Builds a page from ConstantData.btInfo_Data each time its view is created, so it shows the
 * values of that moment and does not follow later broadcasts. The status, health and power-source
 * codes become text through ConstantData's tables, looked up by the code's decimal string.
 */
package com.mirevik.powersaver.viewpagerdemo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.powersaver.R;
import com.mirevik.powersaver.data.Battery_Info_Data;
import com.mirevik.powersaver.data.ConstantData;

/**
 * Page of the last battery broadcast: level, status, health, power source, temperature, voltage
 * and technology.
 */
public class Battery_Status_Page extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_battery_status, container, false);
		// The values are read once. Level 45 at scale 100 shows "45 %", and level 3 at scale 7
		// shows 300 / 7 = "42 %" by integer division. A code missing from a table yields null,
		// which shows as empty text.
		Battery_Info_Data info = ConstantData.btInfo_Data;
		// Before the first battery broadcast the scale is 0, and the layout's texts stay.
		if (info.getScale() != 0) {
			((TextView) view.findViewById(R.id.txtlevel)).setText(info.getLevel() * 100 / info.getScale() + " %");
			((TextView) view.findViewById(R.id.txtstatus)).setText(ConstantData.bat_status_hashTable.get(String.valueOf(info.getStatus())));
			((TextView) view.findViewById(R.id.txthealth)).setText(ConstantData.bat_health_hashTable.get(String.valueOf(info.getHealth())));
			((TextView) view.findViewById(R.id.txtplugged)).setText(ConstantData.bat_plugged_hashTable.get(String.valueOf(info.getPlugged())));
			// The broadcast gives tenths of a degree.
			((TextView) view.findViewById(R.id.txttemperature)).setText(info.getTemperature() / 10f + " \u00b0C");
			((TextView) view.findViewById(R.id.txtvoltage)).setText(info.getVoltage() + " mV");
			((TextView) view.findViewById(R.id.txttechnology)).setText(info.getTechnology());
		}
		return view;
	}
}
