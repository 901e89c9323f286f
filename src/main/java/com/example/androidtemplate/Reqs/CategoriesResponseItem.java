/*
 * Holds one category entry that Gson parses from JSON, with five string fields each bound to a key
 * by @SerializedName. The snake_case fields option_id and img_url map the same way as the
 * camelCase ones, because the annotation sets the key and the Java name does not. A key absent
 * from the response leaves its field null.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

public class CategoriesResponseItem{

	@SerializedName("option_id")
	private String option_id;

	@SerializedName("option_value")
	private String optionValue;

	@SerializedName("title")
	private String title;

	@SerializedName("id")
	private String id;

	@SerializedName("img_url")
	private String img_url;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getId(){
		return id;
	}

	public String getOption_id() {
		return option_id;
	}

	public void setOption_id(String option_id) {
		this.option_id = option_id;
	}

	public String getOptionValue(){
		return optionValue;
	}

	public String getTitle(){
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}
	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
