/*
 * Gson maps the JSON success flag here; if the key is absent, the field keeps Java's default,
 * false.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the answer of android_file_upload.php.
 */
public class ServerResponse{

	@SerializedName("success")
	private boolean success;

	public boolean getSuccess(){
		return success;
	}
}
