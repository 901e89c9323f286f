/*
 * Holds one post record that Gson parses from JSON, with twenty-three string fields each bound to
 * a key by @SerializedName. Nothing here parses or checks the values: dates, counts and ids stay
 * as the raw text in the response. Any key absent from the JSON leaves its field null. The class
 * only stores and returns values, so callers must do any conversion themselves.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

public class PostInfoResponseItem{

	@SerializedName("post_password")
	private String postPassword;

	@SerializedName("post_date")
	private String postDate;

	/**
	 * A count held as text, so numeric use needs parsing. For example, Integer.parseInt("3") gives
	 * 3, while a null or non-numeric value makes it throw NumberFormatException.
	 */
	@SerializedName("comment_count")
	private String commentCount;

	@SerializedName("post_excerpt")
	private String postExcerpt;

	@SerializedName("post_name")
	private String postName;

	@SerializedName("pinged")
	private String pinged;

	@SerializedName("ping_status")
	private String pingStatus;

	@SerializedName("comment_status")
	private String commentStatus;

	/**
	 * The JSON key is upper-case ID. Gson matches keys case-sensitively, so a lowercase id key in
	 * the response would leave this field null.
	 */
	@SerializedName("ID")
	private String iD;

	@SerializedName("post_parent")
	private String postParent;

	@SerializedName("post_type")
	private String postType;

	@SerializedName("post_content")
	private String postContent;

	@SerializedName("guid")
	private String guid;

	/**
	 * This field and postModified both hold raw timestamp strings; nothing here converts them or
	 * keeps the two in step.
	 */
	@SerializedName("post_modified_gmt")
	private String postModifiedGmt;

	@SerializedName("post_author")
	private String postAuthor;

	@SerializedName("post_title")
	private String postTitle;

	@SerializedName("post_mime_type")
	private String postMimeType;

	@SerializedName("to_ping")
	private String toPing;

	@SerializedName("post_modified")
	private String postModified;

	@SerializedName("post_content_filtered")
	private String postContentFiltered;

	@SerializedName("post_date_gmt")
	private String postDateGmt;

	@SerializedName("post_status")
	private String postStatus;

	/**
	 * Kept as a string, so any ordering done on it compares text: "10" sorts before "9" unless
	 * callers parse the value first.
	 */
	@SerializedName("menu_order")
	private String menuOrder;

	public String getPostPassword(){
		return postPassword;
	}

	public String getPostDate(){
		return postDate;
	}

	public String getCommentCount(){
		return commentCount;
	}

	public String getPostExcerpt(){
		return postExcerpt;
	}

	public String getPostName(){
		return postName;
	}

	public String getPinged(){
		return pinged;
	}

	public String getPingStatus(){
		return pingStatus;
	}

	public String getCommentStatus(){
		return commentStatus;
	}

	/**
	 * Returns whatever text came from the ID key, or null if the response did not include it.
	 */
	public String getID(){
		return iD;
	}

	public String getPostParent(){
		return postParent;
	}

	public String getPostType(){
		return postType;
	}

	public String getPostContent(){
		return postContent;
	}

	public String getGuid(){
		return guid;
	}

	public String getPostModifiedGmt(){
		return postModifiedGmt;
	}

	public String getPostAuthor(){
		return postAuthor;
	}

	public String getPostTitle(){
		return postTitle;
	}

	public String getPostMimeType(){
		return postMimeType;
	}

	public String getToPing(){
		return toPing;
	}

	public String getPostModified(){
		return postModified;
	}

	public String getPostContentFiltered(){
		return postContentFiltered;
	}

	public String getPostDateGmt(){
		return postDateGmt;
	}

	public String getPostStatus(){
		return postStatus;
	}

	public String getMenuOrder(){
		return menuOrder;
	}

	public void setPostPassword(String postPassword){
		this.postPassword = postPassword;
	}

	public void setPostDate(String postDate){
		this.postDate = postDate;
	}

	public void setCommentCount(String commentCount){
		this.commentCount = commentCount;
	}

	public void setPostExcerpt(String postExcerpt){
		this.postExcerpt = postExcerpt;
	}

	public void setPostName(String postName){
		this.postName = postName;
	}

	public void setPinged(String pinged){
		this.pinged = pinged;
	}

	public void setPingStatus(String pingStatus){
		this.pingStatus = pingStatus;
	}

	public void setCommentStatus(String commentStatus){
		this.commentStatus = commentStatus;
	}

	public void setID(String iD){
		this.iD = iD;
	}

	public void setPostParent(String postParent){
		this.postParent = postParent;
	}

	public void setPostType(String postType){
		this.postType = postType;
	}

	public void setPostContent(String postContent){
		this.postContent = postContent;
	}

	public void setGuid(String guid){
		this.guid = guid;
	}

	public void setPostModifiedGmt(String postModifiedGmt){
		this.postModifiedGmt = postModifiedGmt;
	}

	public void setPostAuthor(String postAuthor){
		this.postAuthor = postAuthor;
	}

	public void setPostTitle(String postTitle){
		this.postTitle = postTitle;
	}

	public void setPostMimeType(String postMimeType){
		this.postMimeType = postMimeType;
	}

	public void setToPing(String toPing){
		this.toPing = toPing;
	}

	public void setPostModified(String postModified){
		this.postModified = postModified;
	}

	public void setPostContentFiltered(String postContentFiltered){
		this.postContentFiltered = postContentFiltered;
	}

	public void setPostDateGmt(String postDateGmt){
		this.postDateGmt = postDateGmt;
	}

	public void setPostStatus(String postStatus){
		this.postStatus = postStatus;
	}

	/**
	 * Like every setter here, this stores the value unchanged, with no check for null or format.
	 */
	public void setMenuOrder(String menuOrder){
		this.menuOrder = menuOrder;
	}

}
