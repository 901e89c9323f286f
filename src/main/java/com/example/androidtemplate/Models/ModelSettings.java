/*
 * Fetches the settings list from the server and publishes it through a static LiveData that every
 * observer shares. load clears the value and queues an asynchronous Retrofit call. The callback
 * arrives on the main thread and stores the parsed list, or null on any failure.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.SettingsResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelSettings {

    /**
     * Null means not loaded yet, request in flight, or request failed, and observers cannot tell
     * these cases apart.
     */
    public static MutableLiveData<ArrayList<SettingsResponseItem>> response_data = new MutableLiveData<>();

    public static void load(){

        // Clearing first keeps observers from seeing stale settings while a new request runs.
        // setValue must be called on the main thread, so load must be called from it too.
        response_data.setValue(null);

        Call<ArrayList<SettingsResponseItem>> call = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class).get_settings();
        call.enqueue(new Callback<ArrayList<SettingsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<SettingsResponseItem>> call, Response<ArrayList<SettingsResponseItem>> response) {

                try {

                    response_data.setValue(response.body());

                } catch (Exception e) {
                    Log.wtf("Hulk-" +getClass().getName()+"-" + Admin.getLineNumber(), ""+e);
                    response_data.setValue(null);
                }

            }


            @Override
            public void onFailure(Call<ArrayList<SettingsResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" +getClass().getName()+"-" + Admin.getLineNumber(), ""+t);
                response_data.setValue(null);
            }
        });

    }

}
