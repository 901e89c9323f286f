/*
 * Holds one notification that Gson parses from JSON, keeping every value, including date, deleted
 * and post_id, as a string.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

public class NotificationsResponseItem{

	@SerializedName("date")
	private String date;

	/**
	 * Kept as text. Gson's string reading also accepts a JSON number or boolean here, so true is
	 * stored as "true". Callers therefore compare strings instead of testing a boolean.
	 */
	@SerializedName("deleted")
	private String deleted;

	@SerializedName("id")
	private String id;

	@SerializedName("message")
	private String message;

	@SerializedName("post_id")
	private String post_id;

	public String getDate(){
		return date;
	}

	public String getDeleted(){
		return deleted;
	}

	public String getId(){
		return id;
	}

	public String getMessage(){
		return message;
	}

	public String getPost_id(){
		return post_id;
	}

	public void setDate(String date){
		this.date = date;
	}

	public void setDeleted(String deleted){
		this.deleted = deleted;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setPost_id(String post_id){
		this.post_id = post_id;
	}

}
