/*
 * Gson fills both fields by reflection from the JSON keys named in the annotations; a missing key
 * leaves its field null, so either getter can return null.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one carousel slide: the image URL and the link a tap opens.
 */
public class BannersResponseItem{

	@SerializedName("img_url")
	private String imgUrl;

	@SerializedName("link")
	private String link;

	public String getImgUrl(){
		return imgUrl;
	}

	public String getLink(){
		return link;
	}
}
