/*
 * Carries one device's battery figures from the launch-time device lookup to Battery_Time_Page,
 * which parses the time strings as floats and scales them by the current charge. Gson maps the
 * JSON keys to these field names, so renaming a field breaks figures already saved.
 */
package com.mirevik.powersaver.data;

/**
 * The device's battery figures, saved by Gson as the JSON "battery_details": capacity in mAh and
 * the standby, talk, internet, music and video times in hours, all as Strings.
 */
public class Battery_Details {

	/**
	 * Kept as written, for example "2100", and only joined with " mAh" when shown.
	 */
	private String batterymAH;
	private String standbytime;
	private String talktime;
	private String internet;
	private String music;
	private String video;
	/**
	 * These two fields have setters only. Gson still writes them to the JSON when set and leaves
	 * them out when null.
	 */
	private String manufacture;
	private String model;

	public String getBatterymAH() {
		return batterymAH;
	}

	public void setBatterymAH(String batterymAH) {
		this.batterymAH = batterymAH;
	}

	public String getStandbytime() {
		return standbytime;
	}

	public void setStandbytime(String standbytime) {
		this.standbytime = standbytime;
	}

	public String getTalktime() {
		return talktime;
	}

	public void setTalktime(String talktime) {
		this.talktime = talktime;
	}

	public String getInternet() {
		return internet;
	}

	public void setInternet(String internet) {
		this.internet = internet;
	}

	public String getMusic() {
		return music;
	}

	public void setMusic(String music) {
		this.music = music;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public void setModel(String model) {
		this.model = model;
	}
}
