package com.example.androidtemplate.Modules;

import a3.l_2;
import a3.o_2;
import a3.q_2;
import a3.t_2;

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

import k2.b0_2;
import k2.g0_2;

import org.json.JSONObject;

public interface GetDataService {

    @a3.f_2("all_apis.php?func=settings")
    x2.b_2<ArrayList<SettingsResponseItem>> get_settings();

    @a3.f_2("all_apis.php?func=banners")
    x2.b_2<ArrayList<BannersResponseItem>> get_banners();

    @a3.f_2("all_apis.php?func=notifications")
    x2.b_2<ArrayList<NotificationsResponseItem>> get_notifications();

    @a3.f_2("all_apis?func=Logins")
    x2.b_2<ArrayList<String>> get_anouncements();

    @a3.f_2("all_apis?func=Logins")
    x2.b_2<ArrayList<String>> login_check(@t_2("email") String em);

    @a3.f_2("all_apis.php?func=login")
    x2.b_2<ArrayList<LoginResponseItem>> get_login(@t_2("email") String email);

    @a3.f_2("all_apis.php?func=referral_check")
    x2.b_2<ArrayList<LoginResponseItem>> referral_check(@t_2("referral") String referral);

    @a3.f_2("all_apis.php?func=sponsor_ads")
    x2.b_2<ArrayList<SponsorAdsResponseItem>> get_sponsor_ads();

    @a3.f_2("all_apis.php?func=banners2")
    x2.b_2<ArrayList<Banners2ResponseItem>> get_banners2();

    @a3.f_2("all_apis.php?func=redeem_modes")
    x2.b_2<ArrayList<RedeemModesResponseItem>> get_redeem_modes();

    @a3.f_2("all_apis.php?func=categories")
    x2.b_2<ArrayList<CategoriesResponseItem>> get_categories();

    @a3.f_2("all_apis.php?func=posts_data")
    x2.b_2<ArrayList<PostsResponseItem>> get_posts(@t_2("page") int page, @t_2("option_id") String option_id, @t_2("search") String search);

    @a3.f_2("all_apis.php?func=post_infos")
    x2.b_2<ArrayList<PostInfoResponseItem>> get_post_info(@t_2("id") String id);

    @a3.f_2("all_apis.php?func=ad_details")
    x2.b_2<ArrayList<AdDetailsResponseItem>> get_ad_details();


    @a3.f_2("all_apis?func=json")
    x2.b_2<ArrayList<String>> send_json_object(@a3.a_2 JSONObject jsonObject);

    @a3.e_2
    @o_2("all_apis?func=formdata")
    x2.b_2<ArrayList<String>> send_form_data(@a3.d_2 Map<String,String> params);

    @o_2("make_it_query.php")
    @a3.e_2
    x2.b_2<String> make_it_query(@a3.c_2("query") String query, @a3.c_2("code") String code);

    @l_2
    @o_2("android_file_upload.php")
    x2.b_2<ServerResponse> uploadFile(

            @q_2 b0_2.b_2 file,
            @q_2("file") g0_2 name

    );

}
