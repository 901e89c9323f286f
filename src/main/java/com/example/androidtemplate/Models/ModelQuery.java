/*
 * Sends a query string and a code through make_it_query() and publishes the single String reply in
 * the static response_data LiveData. load() clears the value first, and the callback stores the
 * body or null.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelQuery {


    /**
     * Holds the raw String body exactly as the converter produced it. No parsing is done here.
     */
    public static MutableLiveData<String> response_data = new MutableLiveData<>();

    public static void load(String query, String code) {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        // Both arguments are forwarded unchanged, so any checking of code is left to the server.
        Call<String> call = service.make_it_query(query, code);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    response_data.setValue(response.body());
                } catch (Exception e) {
                    // getSimpleName is used here, where the other models use getName, so the log
                    // tag has a different shape.
                    Log.wtf("Hulk-" + getClass().getSimpleName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getSimpleName() + "-" + Admin.getLineNumber(), t + "");
                response_data.setValue(null);
            }
        });
    }

}
