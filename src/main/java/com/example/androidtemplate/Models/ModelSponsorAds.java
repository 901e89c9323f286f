/*
 * Loads sponsor ads into a shared static LiveData in the same way settings are loaded: reset to
 * null, enqueue the call, then publish the body or null.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.SponsorAdsResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelSponsorAds {

    /**
     * Static, so one load refreshes every screen observing it, and the last published list stays
     * until the next load.
     */
    public static MutableLiveData<ArrayList<SponsorAdsResponseItem>> response_data = new MutableLiveData<>();

    public static void load(){

        response_data.setValue(null);

        Call<ArrayList<SponsorAdsResponseItem>> call = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class).get_sponsor_ads();
        call.enqueue(new Callback<ArrayList<SponsorAdsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<SponsorAdsResponseItem>> call, Response<ArrayList<SponsorAdsResponseItem>> response) {

                try {

                    // body() is null for a non-2xx response, so an HTTP error reaches observers as
                    // null, just like a network failure.
                    response_data.setValue(response.body());

                } catch (Exception e) {
                    Log.wtf("Hulk-" +getClass().getName()+"-" + Admin.getLineNumber(), ""+e);
                    response_data.setValue(null);
                }

            }


            @Override
            public void onFailure(Call<ArrayList<SponsorAdsResponseItem>> call, Throwable t) {
                // getClass() here returns the anonymous callback's class, not ModelSponsorAds, so
                // that is the name the log tag carries.
                Log.wtf("Hulk-" +getClass().getName()+"-" + Admin.getLineNumber(), ""+t);
                response_data.setValue(null);
            }
        });

    }

}
