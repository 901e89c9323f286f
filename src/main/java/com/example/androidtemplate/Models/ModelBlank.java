/*
 * Requests get_anouncements() and publishes the resulting list of strings in the static
 * response_data LiveData. load() clears the value first, and the callback stores either the body
 * or null.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelBlank {
    /**
     * Holds plain strings, so Gson maps each JSON array element straight to a String with no item
     * class in between.
     */
    public static MutableLiveData<ArrayList<String>> response_data = new MutableLiveData<>();

    public static void load() {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<String>> call = service.get_anouncements();
        call.enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                try {
                    // The body is null when the HTTP status is not successful, so a server error
                    // and a network failure look the same to observers.
                    response_data.setValue(response.body());
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                response_data.setValue(null);
            }
        });
    }
}
