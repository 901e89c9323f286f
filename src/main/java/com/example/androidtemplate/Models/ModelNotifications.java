/*
 * Fetches notifications through get_notifications() and exposes them in the static response_data
 * LiveData. load() clears the value to null, enqueues the request, and the callback stores either
 * the body or null. This lets observers treat null as "pending or failed".
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.NotificationsResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelNotifications {
    /**
     * Shared across all screens. Calling load() anywhere resets it for every active observer.
     */
    public static MutableLiveData<ArrayList<NotificationsResponseItem>> response_data = new MutableLiveData<>();

    public static void load() {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<NotificationsResponseItem>> call = service.get_notifications();
        call.enqueue(new Callback<ArrayList<NotificationsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NotificationsResponseItem>> call, Response<ArrayList<NotificationsResponseItem>> response) {
                try {
                    // LiveData.setValue must run on the main thread. This relies on Retrofit
                    // delivering the callback there.
                    response_data.setValue(response.body());
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NotificationsResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                // Failures are only logged and turned into null. Nothing retries the request.
                response_data.setValue(null);
            }
        });
    }
}
