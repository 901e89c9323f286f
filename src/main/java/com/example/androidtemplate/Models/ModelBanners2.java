/*
 * Requests the second banner list with get_banners2() and exposes it through the static
 * response_data LiveData. The flow is the same as in the other models: clear to null, enqueue,
 * then store either the body or null.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.Banners2ResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelBanners2 {
    /**
     * A screen that starts observing after the callback still gets the stored list, because
     * LiveData hands its current value to new observers.
     */
    public static MutableLiveData<ArrayList<Banners2ResponseItem>> response_data = new MutableLiveData<>();

    public static void load() {
        // Clearing first lets observers tell a running request apart from the previous result.
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<Banners2ResponseItem>> call = service.get_banners2();
        call.enqueue(new Callback<ArrayList<Banners2ResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<Banners2ResponseItem>> call, Response<ArrayList<Banners2ResponseItem>> response) {
                try {
                    response_data.setValue(response.body());
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Banners2ResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                // Retrofit calls onFailure when no usable response arrives, such as on network or
                // conversion errors. Null is stored then too.
                response_data.setValue(null);
            }
        });
    }
}
