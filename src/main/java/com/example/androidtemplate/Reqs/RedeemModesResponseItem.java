/*
 * Gson holder for one title per JSON object; an absent key leaves null.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

public class RedeemModesResponseItem{

	@SerializedName("title")
	private String title;

	public String getTitle(){
		return title;
	}
}
