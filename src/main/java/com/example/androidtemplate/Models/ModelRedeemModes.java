/*
 * Loads the list of redeem modes through get_redeem_modes() into the static response_data
 * LiveData. load() clears it to null before enqueueing, and the callback stores the body, or null
 * when the call fails or throws.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.RedeemModesResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelRedeemModes {
    /**
     * Static and shared. A new load() wipes the previous list for every observer until the reply
     * arrives.
     */
    public static MutableLiveData<ArrayList<RedeemModesResponseItem>> response_data = new MutableLiveData<>();

    public static void load() {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<RedeemModesResponseItem>> call = service.get_redeem_modes();
        call.enqueue(new Callback<ArrayList<RedeemModesResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<RedeemModesResponseItem>> call, Response<ArrayList<RedeemModesResponseItem>> response) {
                try {
                    // A 2xx reply with an empty JSON array is stored as an empty list, which
                    // observers see as distinct from null.
                    response_data.setValue(response.body());
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<RedeemModesResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                // The Throwable is logged only as its string form, so no stack trace is kept.
                response_data.setValue(null);
            }
        });
    }
}
