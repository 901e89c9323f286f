/*
 * Only value is mapped, so Gson ignores every other column of the row; a missing key leaves null.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one settings row; value holds the newest version code as text.
 */
public class SettingsResponseItem{

	@SerializedName("value")
	private String value;

	public String getValue(){
		return value;
	}
}
