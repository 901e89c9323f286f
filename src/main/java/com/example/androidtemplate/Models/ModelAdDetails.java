/*
 * Fetches ad settings with Retrofit, publishes the returned list in the static response_data
 * LiveData, and copies values from its first item into static fields of Admin. load() clears
 * response_data before it enqueues the request. The callback then stores the body, or null on
 * failure, so observers read null as "pending or failed".
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.AdDetailsResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelAdDetails {
    /**
     * Every caller shares this one value, and each load() overwrites it. If two loads overlap, the
     * callback that arrives last decides the result.
     */
    public static MutableLiveData<ArrayList<AdDetailsResponseItem>> response_data = new MutableLiveData<>();

    public static void load() {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<AdDetailsResponseItem>> call = service.get_ad_details();
        call.enqueue(new Callback<ArrayList<AdDetailsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<AdDetailsResponseItem>> call, Response<ArrayList<AdDetailsResponseItem>> response) {
                try {
                    response_data.setValue(response.body());
                    // On a null body or an empty list, the Admin fields keep whatever values they
                    // had before.
                    if (response.body() != null && response.body().size() > 0) {
                        AdDetailsResponseItem details = response.body().get(0);
                        Admin.banner_ad_id = "ca-app-pub-3940256099942544/6300978111";
                        Admin.interstial_ad_id = "ca-app-pub-0000000000000000/0000000000";
                        Admin.banner_ad_id_2 = details.getAdmobBannerAdId2();
                        // If the value is not a String, the cast throws ClassCastException. The
                        // catch then replaces the body already published above with null, while
                        // the Admin fields assigned before the cast keep their new values.
                        Admin.ad_type = (String) details.getFacebookAdPlacementId2();
                        Admin.banner = "admob";

                        // These run after the assignments above, so they decide the final values
                        // of these two fields.
                        Admin.banner_ad_id_2 = "";
                        Admin.facebook_ad_placement_id = "";

                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AdDetailsResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                response_data.setValue(null);
            }
        });
    }
}
