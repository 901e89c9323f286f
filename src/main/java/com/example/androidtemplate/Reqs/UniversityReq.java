/*
 * Built directly through its constructor, as Admin.university_list does, while the annotations
 * still let Gson read the same shape from JSON.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

/**
 * One university; its id is the option id that the posts API filters on.
 */
public class UniversityReq{

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	public UniversityReq(String id, String title){
		this.id = id;
		this.title = title;
	}

	public String getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}
}
