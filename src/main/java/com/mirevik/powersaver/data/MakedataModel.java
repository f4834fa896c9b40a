/*
 * One model entry: its name and an array of its figures; the array is stored and returned as is,
 * so callers share it.
 */
package com.mirevik.powersaver.data;

/**
 * One model of the device table: its name and its data values in document order.
 */
public class MakedataModel {

	private String makename;
	private String[] data;

	public String getMakename() {
		return makename;
	}

	public void setMakename(String makename) {
		this.makename = makename;
	}

	public String[] getData() {
		return data;
	}

	public void setData(String[] data) {
		this.data = data;
	}
}
