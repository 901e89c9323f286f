/*
 * Holds one post summary that Gson parses from JSON, with six string fields bound to keys by
 * @SerializedName and a toString for logging.
 */
package com.example.androidtemplate.Reqs;

import com.google.gson.annotations.SerializedName;

public class PostsResponseItem{

	@SerializedName("attachment")
	private String attachment;

	@SerializedName("post_date")
	private String postDate;

	/**
	 * An order value kept as text, so numeric comparison needs parsing; as strings, "10" sorts
	 * before "2".
	 */
	@SerializedName("term_order")
	private String termOrder;

	@SerializedName("term_taxonomy_id")
	private String termTaxonomyId;

	@SerializedName("post_title")
	private String postTitle;

	@SerializedName("object_id")
	private String objectId;

	public String getAttachment(){
		return attachment;
	}

	public String getPostDate(){
		return postDate;
	}

	public String getTermOrder(){
		return termOrder;
	}

	public String getTermTaxonomyId(){
		return termTaxonomyId;
	}

	public String getPostTitle(){
		return postTitle;
	}

	public String getObjectId(){
		return objectId;
	}

	public void setAttachment(String attachment){
		this.attachment = attachment;
	}

	public void setPostDate(String postDate){
		this.postDate = postDate;
	}

	public void setTermOrder(String termOrder){
		this.termOrder = termOrder;
	}

	public void setTermTaxonomyId(String termTaxonomyId){
		this.termTaxonomyId = termTaxonomyId;
	}

	public void setPostTitle(String postTitle){
		this.postTitle = postTitle;
	}

	public void setObjectId(String objectId){
		this.objectId = objectId;
	}

	/**
	 * Prints all six fields, starting with the post title and labelled with the Java field names,
	 * not the JSON keys. Null fields appear as the word null.
	 */
	@Override
 	public String toString(){
		return 
			"PostsResponseItem{" +
			"postTitle='" + postTitle + '\'' +
			", attachment='" + attachment + '\'' +
			", postDate='" + postDate + '\'' +
			", termTaxonomyId='" + termTaxonomyId + '\'' +
			", termOrder='" + termOrder + '\'' +
			", objectId='" + objectId + '\'' +
			'}';
		}
}
