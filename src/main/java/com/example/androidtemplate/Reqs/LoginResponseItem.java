/*
 * Read-only holder that Gson fills from one JSON row; with getters only, values come from parsing
 * alone. Every field is a String, and a key absent from the JSON makes its getter return null.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one admin_logins row. points arrives as text and is parsed by its readers.
 */
public class LoginResponseItem{

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("password")
	private String password;

	@SerializedName("points")
	private String points;

	/**
	 * Annotation keys must match the server's columns exactly; refferal and referral_added are two
	 * separate columns.
	 */
	@SerializedName("refferal")
	private String refferal;

	@SerializedName("referral_added")
	private String referral_added;

	@SerializedName("img_url")
	private String img_url;

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getPassword(){
		return password;
	}

	public String getPoints(){
		return points;
	}

	public String getRefferal(){
		return refferal;
	}

	public String getReferral_added(){
		return referral_added;
	}

	public String getImg_url(){
		return img_url;
	}
}
