/*
 * One manufacturer with its models, as held in ConstantData.manufactureList; the list is kept by
 * reference, so changes made through getModel reach the stored one.
 */
package com.mirevik.powersaver.data;

import java.util.ArrayList;

/**
 * One manufacturer of the device table: its name and its models.
 */
public class Manufacture {

	private String name;
	private ArrayList<MakedataModel> model;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<MakedataModel> getModel() {
		return model;
	}

	public void setModel(ArrayList<MakedataModel> model) {
		this.model = model;
	}
}
