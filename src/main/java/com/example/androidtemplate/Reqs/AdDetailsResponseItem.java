/*
 * Holds advertising identifiers that Gson reads from a JSON response, with each field bound to the
 * key named in its @SerializedName annotation rather than to its Java name. Gson fills the private
 * fields by reflection, not through the setters. Any key missing from the JSON leaves its field
 * null.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

public class AdDetailsResponseItem{

	@SerializedName("admob_banner_ad_id")
	private String admobBannerAdId;

	@SerializedName("admob_banner_ad_id_2")
	private String admobBannerAdId2;

	@SerializedName("admob_interstial_ad_id")
	private String admobInterstialAdId;

	@SerializedName("facebook_ad_placement_id_1")
	private String facebookAdPlacementId1;

	/**
	 * Typed as Object, so Gson keeps whatever JSON value arrives here as is: a string, a Double
	 * for a number, a Boolean, or a map or list for nested JSON.
	 */
	@SerializedName("facebook_ad_placement_id_2")
	private Object facebookAdPlacementId2;

	@SerializedName("banner")
	private String banner;

	public String getAdmobBannerAdId(){
		return admobBannerAdId;
	}

	public String getAdmobBannerAdId2(){
		return admobBannerAdId2;
	}

	public String getAdmobInterstialAdId(){
		return admobInterstialAdId;
	}

	public String getFacebookAdPlacementId1(){
		return facebookAdPlacementId1;
	}

	public Object getFacebookAdPlacementId2(){
		return facebookAdPlacementId2;
	}

	/**
	 * The lowercase accessor names do not affect parsing; the annotation alone decides the JSON
	 * key.
	 */
	public String getbanner(){
		return banner;
	}



	public void setAdmobBannerAdId(String admobBannerAdId){
		this.admobBannerAdId = admobBannerAdId;
	}

	public void setAdmobBannerAdId2(String admobBannerAdId2){
		this.admobBannerAdId2 = admobBannerAdId2;
	}

	public void setAdmobInterstialAdId(String admobInterstialAdId){
		this.admobInterstialAdId = admobInterstialAdId;
	}

	public void setFacebookAdPlacementId1(String facebookAdPlacementId1){
		this.facebookAdPlacementId1 = facebookAdPlacementId1;
	}

	public void setFacebookAdPlacementId2(Object facebookAdPlacementId2){
		this.facebookAdPlacementId2 = facebookAdPlacementId2;
	}

	public void setbanner(String banner){
		this.banner = banner;
	}

	/**
	 * Builds a debug string labelled with the JSON key names; banner does not appear in it.
	 */
	@Override
 	public String toString(){
		return 
			"AdDetailsResponseItem{" + 
			"admob_banner_ad_id = '" + admobBannerAdId + '\'' + 
			",facebook_ad_placement_id_1 = '" + facebookAdPlacementId1 + '\'' + 
			",admob_banner_ad_id_2 = '" + admobBannerAdId2 + '\'' + 
			",facebook_ad_placement_id_2 = '" + facebookAdPlacementId2 + '\'' +
			",admob_interstial_ad_id = '" + admobInterstialAdId + '\'' + 
			"}";
		}
}
