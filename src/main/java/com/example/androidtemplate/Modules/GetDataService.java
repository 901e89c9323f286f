/*
 * Declares the Retrofit endpoints the app calls, each returning a Call that callers enqueue or
 * execute. Paths are relative to Admin.BASE_URL, which RetrofitClientInstanceGson sets. Most
 * endpoints share one script and pick the action with a fixed func query parameter. List responses
 * are parsed by Gson, while plain String results go through the scalars converter.
 */
package com.example.androidtemplate.Modules;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import com.example.androidtemplate.Reqs.AdDetailsResponseItem;
import com.example.androidtemplate.Reqs.Banners2ResponseItem;
import com.example.androidtemplate.Reqs.BannersResponseItem;
import com.example.androidtemplate.Reqs.CategoriesResponseItem;
import com.example.androidtemplate.Reqs.LoginResponseItem;
import com.example.androidtemplate.Reqs.NotificationsResponseItem;
import com.example.androidtemplate.Reqs.PostInfoResponseItem;
import com.example.androidtemplate.Reqs.PostsResponseItem;
import com.example.androidtemplate.Reqs.RedeemModesResponseItem;
import com.example.androidtemplate.Reqs.ServerResponse;
import com.example.androidtemplate.Reqs.SettingsResponseItem;
import com.example.androidtemplate.Reqs.SponsorAdsResponseItem;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public interface GetDataService {

    @retrofit2.http.GET("all_apis.php?func=settings")
    retrofit2.Call<ArrayList<SettingsResponseItem>> get_settings();

    @retrofit2.http.GET("all_apis.php?func=banners")
    retrofit2.Call<ArrayList<BannersResponseItem>> get_banners();

    @retrofit2.http.GET("all_apis.php?func=notifications")
    retrofit2.Call<ArrayList<NotificationsResponseItem>> get_notifications();

    @retrofit2.http.GET("all_apis?func=Logins")
    retrofit2.Call<ArrayList<String>> get_anouncements();

    @retrofit2.http.GET("all_apis?func=Logins")
    retrofit2.Call<ArrayList<String>> login_check(@Query("email") String em);

    @retrofit2.http.GET("all_apis.php?func=login")
    retrofit2.Call<ArrayList<LoginResponseItem>> get_login(@Query("email") String email);

    @retrofit2.http.GET("all_apis.php?func=referral_check")
    retrofit2.Call<ArrayList<LoginResponseItem>> referral_check(@Query("referral") String referral);

    @retrofit2.http.GET("all_apis.php?func=sponsor_ads")
    retrofit2.Call<ArrayList<SponsorAdsResponseItem>> get_sponsor_ads();

    @retrofit2.http.GET("all_apis.php?func=banners2")
    retrofit2.Call<ArrayList<Banners2ResponseItem>> get_banners2();

    @retrofit2.http.GET("all_apis.php?func=redeem_modes")
    retrofit2.Call<ArrayList<RedeemModesResponseItem>> get_redeem_modes();

    @retrofit2.http.GET("all_apis.php?func=categories")
    retrofit2.Call<ArrayList<CategoriesResponseItem>> get_categories();

    /**
     * For get_posts(2, "7", "shoes") the request becomes
     * all_apis.php?func=posts_data&page=2&option_id=7&search=shoes, with values URL-encoded. page
     * is an int, so it is always sent.
     */
    @retrofit2.http.GET("all_apis.php?func=posts_data")
    retrofit2.Call<ArrayList<PostsResponseItem>> get_posts(@Query("page") int page, @Query("option_id") String option_id, @Query("search") String search);

    @retrofit2.http.GET("all_apis.php?func=post_infos")
    retrofit2.Call<ArrayList<PostInfoResponseItem>> get_post_info(@Query("id") String id);

    @retrofit2.http.GET("all_apis.php?func=ad_details")
    retrofit2.Call<ArrayList<AdDetailsResponseItem>> get_ad_details();


    @retrofit2.http.GET("all_apis?func=json")
    retrofit2.Call<ArrayList<String>> send_json_object(@retrofit2.http.Body JSONObject jsonObject);

    @retrofit2.http.FormUrlEncoded
    @POST("all_apis?func=formdata")
    retrofit2.Call<ArrayList<String>> send_form_data(@retrofit2.http.FieldMap Map<String,String> params);

    /**
     * The raw response body comes back as a String because the scalars converter is registered
     * before Gson and claims String return types.
     */
    @POST("make_it_query.php")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<String> make_it_query(@retrofit2.http.Field("query") String query, @retrofit2.http.Field("code") String code);

    /**
     * Sends a multipart body made of the file part, which the caller builds in full, plus a text
     * part named file that carries the given RequestBody.
     */
    @Multipart
    @POST("android_file_upload.php")
    retrofit2.Call<ServerResponse> uploadFile(

            @Part MultipartBody.Part file,
            @Part("file") RequestBody name

    );

}
