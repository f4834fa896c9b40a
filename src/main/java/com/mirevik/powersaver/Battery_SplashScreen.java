/*
 * Shows a splash screen that sorts the screen into a size class (1 to 4), saves that class and the
 * display's pixel size to both SharedPreferences and ConstantData, and after a delay opens
 * Main_BatterySaver_Activity from a Timer. When "splashflag" is unset or true, it also starts
 * Year_Wise_Model and uses a 5000 ms delay instead of 3000 ms. That task writes size-class battery
 * defaults, then parses the raw android_devices XML table into ConstantData.manufactureList. If a
 * table row matches Build.MANUFACTURER and Build.MODEL, its figures go into ConstantData and into
 * the "battery_details" JSON preference. modeltesting does the same lookup on the calling thread.
 * The outer fields bDetails, doc and editor are shared between the task's background and UI
 * halves, so doc must be parsed before the table is walked.
 */
package com.mirevik.powersaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirevik.powersaver.data.Battery_Details;
import com.mirevik.powersaver.data.ConstantData;
import com.mirevik.powersaver.data.MakedataModel;
import com.mirevik.powersaver.data.Manufacture;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Battery_SplashScreen extends Activity {

	private TextView txtbattery, txtsaver;
	private ImageView imgsplashicon;
	/**
	 * Screen size class from getDeviceSizeFlag(), 1 to 4. It is static so other screens can read it, and it
	 * is also saved as "devicesize_flag".
	 */
	public static int devicesize_flag;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Mirrors "splashflag", which defaults to true, so a fresh install takes the lookup branch and
	 * later launches do not once the task clears it.
	 */
	private boolean splashbooleanflag;
	/**
	 * Returned by doInBackground as the task result, which onPostExecute does not read.
	 */
	private String responString;
	/**
	 * Parsed XML device table: doInBackground or modeltesting writes it, and the table walk that
	 * follows reads it; it keeps its earlier value when parsing throws.
	 */
	private Document doc;
	/**
	 * Battery figures being built for the "battery_details" JSON; the task's two halves replace
	 * and then update the same instance.
	 */
	private Battery_Details bDetails;
	private int width;
	private int height;
	/**
	 * The single pending splash timer; it is cancelled before a new one replaces it and again in
	 * onDestroy.
	 */
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Kept in a field so onPostExecute can reach its own task object.
	 */
	private Year_Wise_Model taskYear_Wise_Model;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_splashscreen);

		// Only a hint to the runtime; nothing below depends on whether a collection runs.
		Runtime.getRuntime().gc();
		// shared prefrance inisilaization
		preferences = PreferenceManager.getDefaultSharedPreferences(Battery_SplashScreen.this);
		editor = preferences.edit();
		splashbooleanflag = preferences.getBoolean("splashflag", true);

		// phonesize

		devicesize_flag = getDeviceSizeFlag(Battery_SplashScreen.this);
		ConstantData.infocounter = 0;
		// Saved so later screens can read the size class from preferences as well as from the
		// static field.
		editor.putInt("devicesize_flag", devicesize_flag);
		editor.commit();
		Log.e("tblatflag", devicesize_flag + "");

		// The default display's size in pixels, as currently oriented; both values are copied to
		// ConstantData and saved.
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		ConstantData.screenwidth = width;
		ConstantData.screenheight = height;

		// Each put is followed by commit(), which writes synchronously on this thread before the
		// next put.
		editor.putInt("screenwidth", ConstantData.screenwidth);
		editor.commit();
		editor.putInt("screenheight", ConstantData.screenheight);
		editor.commit();
		Log.e("width", "" + width);
		Log.e("height", "" + height);
		txtbattery = (TextView) findViewById(R.id.txtbattery);
		txtsaver = (TextView) findViewById(R.id.txtsaver);
		imgsplashicon = (ImageView) findViewById(R.id.imgsplashicon);

		// Only the xlarge class gets the 500x500 icon and the larger text size; classes 1 to 3
		// keep the layout's own values.
		if (devicesize_flag == 4) {
			imgsplashicon.setImageResource(R.drawable.icon_500x500);
			txtbattery.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.texttripleextralargesize));
			txtsaver.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.texttripleextralargesize));
		}

		if (splashbooleanflag) {

			// The task captures the size class now; a later change to the static field does not
			// reach it.
			taskYear_Wise_Model = new Year_Wise_Model(devicesize_flag);
			// The string argument only fills params, which doInBackground never reads.
			taskYear_Wise_Model.execute("Asyntask Calling taskYear_Wise_Model ");

			// The timer is not tied to the task, so the main screen can open whether or not the
			// lookup has finished.
			if (timer != null) {
				timer.cancel();
			}
			timerTask = new TimerTask() {

				@Override
				public void run() {
					// Cancelling first stops the 100 ms repeat period, so the body runs once; it
					// runs on the Timer's own thread, not the UI thread.
					if (timer != null) {
						timer.cancel();
					}
					Intent intent = new Intent(Battery_SplashScreen.this, Main_BatterySaver_Activity.class);
					startActivity(intent);
					finish();
				}
			};
			timer = new Timer();
			// First run after 5000 ms, then every 100 ms until the cancel above takes effect.
			timer.schedule(timerTask, 5000, 100);
		} else {
			if (timer != null) {
				timer.cancel();
			}
			timerTask = new TimerTask() {

				@Override
				public void run() {
					if (timer != null) {
						timer.cancel();
					}
					Intent intent = new Intent(Battery_SplashScreen.this, Main_BatterySaver_Activity.class);
					startActivity(intent);
					finish();
				}
			};
			timer = new Timer();
			// Later launches skip the lookup and wait 3000 ms.
			timer.schedule(timerTask, 3000, 100);
		}
	}

	/**
	 * Returns the screen size class: 4 xlarge, 3 large, 2 normal or unknown, 1 small.
	 */
	public int getDeviceSizeFlag(Context context) {

		// The mask isolates the size bits of screenLayout, so exactly one of these four checks can
		// be true, or none when the size is undefined.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		Log.e("xlarge", xlarge + "");
		boolean large = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
		Log.e("large", large + "");
		boolean normal = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
		Log.e("nrml", normal + "");
		boolean small = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
		Log.e("small", small + "");

		// Example: a tablet reporting SCREENLAYOUT_SIZE_XLARGE gives 4, and one reporting
		// SIZE_LARGE gives 3.
		if (xlarge) {
			return 4;
		} else if (large) {
			return 3;
		} else if (normal) {
			return 2;
		} else {
			if (small) {
				return 1;
			} else {
				// An undefined size, where none of the four matched, is treated like normal and
				// gives 2.
				return 2;
			}
		}
	}

	/**
	 * Runs the same lookup as Year_Wise_Model, but entirely on the caller's thread. Unlike the
	 * task, it normalises LG and Sony names, stops at the first matching model of a manufacturer,
	 * and sets the manufacturer and model on bDetails while scanning. Any other flag value than 1
	 * to 4 leaves ConstantData's figures unchanged and saves nothing before the table lookup.
	 */
	public void modeltesting(int devicesize_flag) {
		bDetails = new Battery_Details();
		// Each size-class block writes the same six string figures to ConstantData and bDetails,
		// then commits bDetails as "battery_details" JSON; a later table match overwrites them.
		if (devicesize_flag == 1) {

			ConstantData.batterymAH = "1500";
			bDetails.setBatterymAH("1500");
			Log.e("batterymAH", "" + ConstantData.batterymAH);
			ConstantData.standbytime = "700";
			bDetails.setStandbytime("700");
			Log.e("standbytime", "" + ConstantData.standbytime);
			ConstantData.talktime = "8";
			bDetails.setTalktime("8");
			Log.e("talktime", "" + ConstantData.talktime);
			ConstantData.internet = "10";
			bDetails.setInternet("10");
			Log.e("internet", "" + ConstantData.internet);
			ConstantData.music = "27";
			bDetails.setMusic("27");
			Log.e("music", "" + ConstantData.music);
			ConstantData.video = "16";
			bDetails.setVideo("16");
			Log.e("video", "" + ConstantData.video);
			Gson gson = new Gson();
			String string = gson.toJson(bDetails);
			editor.putString("battery_details", string);
			editor.commit();
		}

		if (devicesize_flag == 2) {

			ConstantData.batterymAH = "1750";
			bDetails.setBatterymAH("1750");
			Log.e("batterymAH", "" + ConstantData.batterymAH);
			ConstantData.standbytime = "607";
			bDetails.setStandbytime("607");
			Log.e("standbytime", "" + ConstantData.standbytime);
			ConstantData.talktime = "8";
			bDetails.setTalktime("8");
			Log.e("talktime", "" + ConstantData.talktime);
			ConstantData.internet = "10";
			bDetails.setInternet("10");
			Log.e("internet", "" + ConstantData.internet);
			ConstantData.music = "35";
			bDetails.setMusic("35");
			Log.e("music", "" + ConstantData.music);
			ConstantData.video = "25";
			bDetails.setVideo("25");
			Log.e("video", "" + ConstantData.video);
			Gson gson = new Gson();
			String string = gson.toJson(bDetails);
			editor.putString("battery_details", string);
			editor.commit();
		}

		if (devicesize_flag == 3) {

			ConstantData.batterymAH = "4000";
			bDetails.setBatterymAH("4000");
			Log.e("batterymAH", "" + ConstantData.batterymAH);
			ConstantData.standbytime = "216";
			bDetails.setStandbytime("216");
			Log.e("standbytime", "" + ConstantData.standbytime);
			ConstantData.talktime = "28";
			bDetails.setTalktime("28");
			Log.e("talktime", "" + ConstantData.talktime);
			ConstantData.internet = "20";
			bDetails.setInternet("20");
			Log.e("internet", "" + ConstantData.internet);
			ConstantData.music = "45";
			bDetails.setMusic("45");
			Log.e("music", "" + ConstantData.music);
			ConstantData.video = "35";
			bDetails.setVideo("35");
			Log.e("video", "" + ConstantData.video);

			Gson gson = new Gson();
			String string = gson.toJson(bDetails);
			editor.putString("battery_details", string);
			editor.commit();
		}

		if (devicesize_flag == 4) {

			ConstantData.batterymAH = "6000";
			bDetails.setBatterymAH("6000");
			Log.e("batterymAH", "" + ConstantData.batterymAH);
			ConstantData.standbytime = "1230";
			bDetails.setStandbytime("1230");
			Log.e("standbytime", "" + ConstantData.standbytime);
			ConstantData.talktime = "28";
			bDetails.setTalktime("28");
			Log.e("talktime", "" + ConstantData.talktime);
			ConstantData.internet = "80";
			bDetails.setInternet("80");
			Log.e("internet", "" + ConstantData.internet);
			ConstantData.music = "110";
			bDetails.setMusic("110");
			Log.e("music", "" + ConstantData.music);
			ConstantData.video = "90";
			bDetails.setVideo("90");
			Log.e("video", "" + ConstantData.video);
			Gson gson = new Gson();
			String string = gson.toJson(bDetails);
			editor.putString("battery_details", string);
			editor.commit();
		}

		// Reads the whole raw resource into a DOM tree; any Throwable is logged and swallowed, so
		// doc keeps whatever it held before.
		try {
			InputStream is = getResources().openRawResource(R.raw.android_devices);
			DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			doc = documentBuilder.parse(is);
			doc.getDocumentElement().normalize();
			is.close();
		} catch (Throwable t) {
			Log.e("Exception :", t.toString());
		}

		// Expected table shape: Manufacturer elements with a "comapny" attribute, Model children
		// with a "make" attribute, and data children holding text.
		NodeList companies = doc.getElementsByTagName("Manufacturer");

		for (int i = 0; i < companies.getLength(); i++) {
			Element company = (Element) companies.item(i);
			String comapny = company.getAttribute("comapny");
			Manufacture manufacture = new Manufacture();
			manufacture.setName(comapny);

			ArrayList<MakedataModel> arraylist = new ArrayList<MakedataModel>();

			Log.e("Company :", comapny);
			Log.e("Company :", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");

			NodeList modelslist = company.getElementsByTagName("Model");

			for (int j = 0; j < modelslist.getLength(); j++) {
				Element models = (Element) modelslist.item(j);
				String model = models.getAttribute("make");

				MakedataModel makedataobj = new MakedataModel();
				makedataobj.setMakename(model);

				Log.e("model :", "======================================================");
				Log.e("model :", model);

				NodeList data_list = models.getElementsByTagName("data");
				// getElementsByTagName searches all descendants, so the array length equals the
				// number of data elements anywhere under this Model.
				String[] modellist = new String[data_list.getLength()];
				Log.e("model data length", "" + modellist.length);

				for (int k = 0; k < data_list.getLength(); k++) {
					Element data = (Element) data_list.item(k);
					// Takes the text of the element's first child node, so each data element is
					// expected to hold text directly.
					String datas = data.getFirstChild().getNodeValue();
					Log.e("data :", datas);
					modellist[k] = datas;
				}
				makedataobj.setData(modellist);
				arraylist.add(makedataobj);

			}
			manufacture.setModel(arraylist);
			// manufactureList is appended to and not cleared here. Every parse adds another full copy
			// of the table.
			ConstantData.manufactureList.add(manufacture);
		}

		Log.e("manufactureList.size()", "" + ConstantData.manufactureList.size());

		// Build.MANUFACTURER is compared against the table's "comapny" names without regard to
		// case.
		String PhoneMANUFACTURER = android.os.Build.MANUFACTURER;
		Log.e("PhoneMANUFACTURER", PhoneMANUFACTURER);

		// Devices reporting "LGE" are mapped to "LG" so they match the table's name.
		if (PhoneMANUFACTURER.equalsIgnoreCase("LG") || PhoneMANUFACTURER.equalsIgnoreCase("LGE")) {
			PhoneMANUFACTURER = "LG";
		}

		// "Sony Ericsson" is folded into "Sony" the same way.
		if (PhoneMANUFACTURER.equalsIgnoreCase("Sony") || PhoneMANUFACTURER.equalsIgnoreCase("Sony Ericsson")) {
			PhoneMANUFACTURER = "Sony";
		}

		String PhoneModel = android.os.Build.MODEL;
		Log.e("PhoneModel", PhoneModel);

		// Walks the whole shared list, including copies added by earlier parses.
		for (int i = 0; i < ConstantData.manufactureList.size(); i++) {
			String manufacturename = ConstantData.manufactureList.get(i).getName();
			Log.e("array manufacturename", manufacturename);

			if (PhoneMANUFACTURER.equalsIgnoreCase(manufacturename)) {

				// Set on a manufacturer name match even when none of its models match.
				bDetails.setManufacture(manufacturename);

				for (int j = 0; j < ConstantData.manufactureList.get(i).getModel().size(); j++) {

					String modelname = ConstantData.manufactureList.get(i).getModel().get(j).getMakename();
					Log.e("array modelname", modelname);

					// Overwritten for every row visited, but bDetails is saved only on a match, so
					// an unmatched make never reaches preferences from here.
					bDetails.setModel(modelname);

					// Model names compare case-insensitively. The break ends only this inner loop,
					// so a repeated copy of the same manufacturer can match and save again.
					if (modelname.equalsIgnoreCase(PhoneModel)) {
						ConstantData.display_data = ConstantData.manufactureList.get(i).getModel().get(j).getData();
						Log.e("display_data size", "" + ConstantData.display_data.length);

						// Row layout used here: 0 capacity, 1 standby, 2 talk, 3 internet, 5
						// music, 6 video; index 4 is not read.
						ConstantData.batterymAH = ConstantData.display_data[0];
						bDetails.setBatterymAH(ConstantData.display_data[0]);
						Log.e("batterymAH", "" + ConstantData.batterymAH);
						ConstantData.standbytime = ConstantData.display_data[1];
						bDetails.setStandbytime(ConstantData.display_data[1]);
						Log.e("standbytime", "" + ConstantData.standbytime);
						ConstantData.talktime = ConstantData.display_data[2];
						bDetails.setTalktime(ConstantData.display_data[2]);
						Log.e("talktime", "" + ConstantData.talktime);
						ConstantData.internet = ConstantData.display_data[3];
						bDetails.setInternet(ConstantData.display_data[3]);
						Log.e("internet", "" + ConstantData.internet);
						ConstantData.music = ConstantData.display_data[5];
						bDetails.setMusic(ConstantData.display_data[5]);
						Log.e("music", "" + ConstantData.music);
						ConstantData.video = ConstantData.display_data[6];
						bDetails.setVideo(ConstantData.display_data[6]);
						Log.e("video", "" + ConstantData.video);
						Gson gson = new Gson();
						String string = gson.toJson(bDetails);
						editor.putString("battery_details", string);
						editor.commit();
						break;
					}

				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// A splash left before its delay ends opens nothing.
		if (timer != null) {
			timer.cancel();
		}
		// Both calls are hints only; teardown below does not depend on them.
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();
		try {
			// Root view of the splash layout; any exception from the walk is logged and does not
			// stop destruction.
			unbindDrawables(findViewById(R.id.llspashscreen));
		} catch (Exception e) {
			Log.e("splash scren Error in onDestroy",e.toString());
		}

	}

	/**
	 * Walks the view tree depth-first, detaching background drawables and then emptying each
	 * group.
	 */
	private void unbindDrawables(View view) {
		// Clearing the callback stops the drawable from holding a reference back to its view.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// Children are visited before removeAllViews; removing them first would leave nothing to
		// visit.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	/**
	 * First-launch lookup. doInBackground saves the size-class defaults and parses the device
	 * table off the UI thread. onPostExecute walks the parsed document on the UI thread, fills
	 * ConstantData, saves a matched phone's figures and clears "splashflag".
	 */
	private class Year_Wise_Model extends AsyncTask<String, Void, String> {
		/**
		 * Shadows the outer static field with the value given at construction.
		 */
		private int devicesize_flag;

		public Year_Wise_Model(int devicesize_flag) {
			this.devicesize_flag = devicesize_flag;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			// Replaces the outer bDetails; onPostExecute fills and saves this same object on a
			// match.
			bDetails = new Battery_Details();
			// Same size-class defaults as in modeltesting; example: flag 3 stores "4000" as the
			// capacity and "216" as the standby figure.
			if (devicesize_flag == 1) {

				ConstantData.batterymAH = "1500";
				bDetails.setBatterymAH("1500");
				Log.e("batterymAH", "" + ConstantData.batterymAH);
				ConstantData.standbytime = "700";
				bDetails.setStandbytime("700");
				Log.e("standbytime", "" + ConstantData.standbytime);
				ConstantData.talktime = "8";
				bDetails.setTalktime("8");
				Log.e("talktime", "" + ConstantData.talktime);
				ConstantData.internet = "10";
				bDetails.setInternet("10");
				Log.e("internet", "" + ConstantData.internet);
				ConstantData.music = "27";
				bDetails.setMusic("27");
				Log.e("music", "" + ConstantData.music);
				ConstantData.video = "16";
				bDetails.setVideo("16");
				Log.e("video", "" + ConstantData.video);
				Gson gson = new Gson();
				String string = gson.toJson(bDetails);
				editor.putString("battery_details", string);
				editor.commit();
			}

			if (devicesize_flag == 2) {

				ConstantData.batterymAH = "1750";
				bDetails.setBatterymAH("1750");
				Log.e("batterymAH", "" + ConstantData.batterymAH);
				ConstantData.standbytime = "607";
				bDetails.setStandbytime("607");
				Log.e("standbytime", "" + ConstantData.standbytime);
				ConstantData.talktime = "8";
				bDetails.setTalktime("8");
				Log.e("talktime", "" + ConstantData.talktime);
				ConstantData.internet = "10";
				bDetails.setInternet("10");
				Log.e("internet", "" + ConstantData.internet);
				ConstantData.music = "35";
				bDetails.setMusic("35");
				Log.e("music", "" + ConstantData.music);
				ConstantData.video = "25";
				bDetails.setVideo("25");
				Log.e("video", "" + ConstantData.video);
				Gson gson = new Gson();
				String string = gson.toJson(bDetails);
				editor.putString("battery_details", string);
				editor.commit();
			}

			if (devicesize_flag == 3) {

				ConstantData.batterymAH = "4000";
				bDetails.setBatterymAH("4000");
				Log.e("batterymAH", "" + ConstantData.batterymAH);
				ConstantData.standbytime = "216";
				bDetails.setStandbytime("216");
				Log.e("standbytime", "" + ConstantData.standbytime);
				ConstantData.talktime = "28";
				bDetails.setTalktime("28");
				Log.e("talktime", "" + ConstantData.talktime);
				ConstantData.internet = "20";
				bDetails.setInternet("20");
				Log.e("internet", "" + ConstantData.internet);
				ConstantData.music = "45";
				bDetails.setMusic("45");
				Log.e("music", "" + ConstantData.music);
				ConstantData.video = "35";
				bDetails.setVideo("35");
				Log.e("video", "" + ConstantData.video);

				Gson gson = new Gson();
				String string = gson.toJson(bDetails);
				editor.putString("battery_details", string);
				editor.commit();
			}

			if (devicesize_flag == 4) {

				ConstantData.batterymAH = "6000";
				bDetails.setBatterymAH("6000");
				Log.e("batterymAH", "" + ConstantData.batterymAH);
				ConstantData.standbytime = "1230";
				bDetails.setStandbytime("1230");
				Log.e("standbytime", "" + ConstantData.standbytime);
				ConstantData.talktime = "28";
				bDetails.setTalktime("28");
				Log.e("talktime", "" + ConstantData.talktime);
				ConstantData.internet = "80";
				bDetails.setInternet("80");
				Log.e("internet", "" + ConstantData.internet);
				ConstantData.music = "110";
				bDetails.setMusic("110");
				Log.e("music", "" + ConstantData.music);
				ConstantData.video = "90";
				bDetails.setVideo("90");
				Log.e("video", "" + ConstantData.video);
				Gson gson = new Gson();
				String string = gson.toJson(bDetails);
				editor.putString("battery_details", string);
				editor.commit();
			}

			// Parsing runs here, off the UI thread. AsyncTask makes doc, as written here, visible
			// to onPostExecute, which walks it.
			try {
				InputStream is = getResources().openRawResource(R.raw.android_devices);
				DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				doc = documentBuilder.parse(is);
				doc.getDocumentElement().normalize();
				is.close();
			} catch (Throwable t) {
				Log.e("Exception :", t.toString());
			}
			// The returned value is passed to onPostExecute as result, which ignores it.
			return responString;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground, so the whole table walk and the
			// preference writes below happen there.
			NodeList companies = doc.getElementsByTagName("Manufacturer");

			for (int i = 0; i < companies.getLength(); i++) {
				Element company = (Element) companies.item(i);
				String comapny = company.getAttribute("comapny");
				Manufacture manufacture = new Manufacture();
				manufacture.setName(comapny);

				ArrayList<MakedataModel> arraylist = new ArrayList<MakedataModel>();

				Log.e("Company :", comapny);
				Log.e("Company :", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");

				NodeList modelslist = company.getElementsByTagName("Model");

				for (int j = 0; j < modelslist.getLength(); j++) {
					Element models = (Element) modelslist.item(j);
					String model = models.getAttribute("make");

					MakedataModel makedataobj = new MakedataModel();
					makedataobj.setMakename(model);

					Log.e("model :", "======================================================");
					Log.e("model :", model);

					NodeList data_list = models.getElementsByTagName("data");
					String[] modellist = new String[data_list.getLength()];
					Log.e("modelname", "" + modellist.length);

					for (int k = 0; k < data_list.getLength(); k++) {
						Element data = (Element) data_list.item(k);
						String datas = data.getFirstChild().getNodeValue();
						Log.e("data :", datas);
						modellist[k] = datas;
					}
					makedataobj.setData(modellist);
					arraylist.add(makedataobj);

				}
				manufacture.setModel(arraylist);
				// As in modeltesting, each run adds another full copy of the table to the list.
				ConstantData.manufactureList.add(manufacture);
			}

			Log.e("manufactureList.size()", "" + ConstantData.manufactureList.size());

			// No LG or Sony name folding here, so the raw Build.MANUFACTURER value must match a
			// table name.
			String PhoneMANUFACTURER = android.os.Build.MANUFACTURER;
			Log.e("PhoneMANUFACTURER", PhoneMANUFACTURER);

			String PhoneModel = android.os.Build.MODEL;
			Log.e("PhoneModel", PhoneModel);

			// With no break in either loop, every matching row, including repeated copies, is
			// applied again and the last one wins.
			for (int i = 0; i < ConstantData.manufactureList.size(); i++) {
				String manufacturename = ConstantData.manufactureList.get(i).getName();
				Log.e("array manufacturename", manufacturename);

				if (PhoneMANUFACTURER.equalsIgnoreCase(manufacturename)) {

					for (int j = 0; j < ConstantData.manufactureList.get(i).getModel().size(); j++) {

						String modelname = ConstantData.manufactureList.get(i).getModel().get(j).getMakename();
						Log.e("array modelname", modelname);

						// A match also saves its figures as "battery_details", over the
						// size-class defaults written in doInBackground.
						if (modelname.equalsIgnoreCase(PhoneModel)) {
							// Example: a row whose data values are A,B,C,D,E,F,G sets capacity A,
							// standby B, talk C, internet D, music F and video G; E is skipped.
							ConstantData.display_data = ConstantData.manufactureList.get(i).getModel().get(j).getData();
							Log.e("display_data", "" + ConstantData.display_data.length);

							ConstantData.batterymAH = ConstantData.display_data[0];
							Log.e("batterymAH", "" + ConstantData.batterymAH);
							ConstantData.standbytime = ConstantData.display_data[1];
							Log.e("standbytime", "" + ConstantData.standbytime);
							ConstantData.talktime = ConstantData.display_data[2];
							Log.e("talktime", "" + ConstantData.talktime);
							ConstantData.internet = ConstantData.display_data[3];
							Log.e("internet", "" + ConstantData.internet);
							ConstantData.music = ConstantData.display_data[5];
							Log.e("music", "" + ConstantData.music);
							ConstantData.video = ConstantData.display_data[6];
							Log.e("video", "" + ConstantData.video);
							// Here the manufacturer and model are set only on a match, so the
							// saved JSON names a device only when one was found.
							bDetails.setManufacture(manufacturename);
							bDetails.setModel(modelname);
							bDetails.setBatterymAH(ConstantData.batterymAH);
							bDetails.setStandbytime(ConstantData.standbytime);
							bDetails.setTalktime(ConstantData.talktime);
							bDetails.setInternet(ConstantData.internet);
							bDetails.setMusic(ConstantData.music);
							bDetails.setVideo(ConstantData.video);
							editor.putString("battery_details", new Gson().toJson(bDetails));
							editor.commit();
						}

					}
				}
			}

			// Written even when no row matched, so the next launch takes the 3000 ms branch and
			// keeps whatever "battery_details" was saved here.
			editor.putBoolean("splashflag", false);
			editor.commit();
			taskYear_Wise_Model.cancel(true);
		}

	}
}
