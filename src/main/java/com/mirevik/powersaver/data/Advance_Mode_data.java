/*
 * Holds the two values of the advanced mode. Gson reads and writes the private fields directly, so
 * renaming a field changes the stored JSON key, and older saves would then read 0 for it.
 */
package com.mirevik.powersaver.data;

/**
 * The advanced customised mode, saved by Gson as "adMode_data": brightness in percent and
 * standbytime as an index into the screen timeout list.
 */
public class Advance_Mode_data {

	private int brightness;
	private int standbytime;

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getStandbytime() {
		return standbytime;
	}

	public void setStandbytime(int standbytime) {
		this.standbytime = standbytime;
	}
}
