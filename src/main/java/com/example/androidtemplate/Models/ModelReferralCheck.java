/*
 * Checks a referral code through referral_check() and publishes the returned LoginResponseItem
 * list in the static response_data LiveData. load() clears the value first, and the callback
 * stores either the body or null.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.LoginResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelReferralCheck {
    /**
     * Uses the same item type as ModelLogin but is a separate LiveData, so a check here does not
     * clear login results.
     */
    public static MutableLiveData<ArrayList<LoginResponseItem>> response_data = new MutableLiveData<>();

    public static void load(String referral_code) {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        // referral_code is forwarded unchanged. A null or empty code still produces a request.
        Call<ArrayList<LoginResponseItem>> call = service.referral_check(referral_code);
        call.enqueue(new Callback<ArrayList<LoginResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<LoginResponseItem>> call, Response<ArrayList<LoginResponseItem>> response) {
                try {
                    // The body is null for non-2xx replies, which observers cannot tell apart from
                    // a failed call.
                    response_data.setValue(response.body());
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LoginResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                response_data.setValue(null);
            }
        });
    }


}
