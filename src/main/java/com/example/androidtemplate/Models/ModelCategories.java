/*
 * Loads the category list through get_categories() into the static response_data LiveData. Before
 * storing, it logs any error body the server sent. load() clears the value first, so null marks
 * both "pending" and "failed" for observers.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.CategoriesResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelCategories {
    /**
     * This is separate from ModelCategoriesHome.response_data, even though both use the same
     * endpoint. A load() here does not clear the other one.
     */
    public static MutableLiveData<ArrayList<CategoriesResponseItem>> response_data = new MutableLiveData<>();

    public static void load() {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<CategoriesResponseItem>> call = service.get_categories();
        call.enqueue(new Callback<ArrayList<CategoriesResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoriesResponseItem>> call, Response<ArrayList<CategoriesResponseItem>> response) {
                try {
                    // The error body is only present on unsuccessful responses
                    if (response.errorBody() != null) {
                        // The tag is just "Hulk-", and the class name and number go into the
                        // message. readUtf8 consumes the error body stream, so it cannot be read
                        // again afterwards. For example, a 500 reply logs its body here, and then
                        // the body() call below returns null.
                        Log.wtf("Hulk-" , getClass().getName() + "-" + Admin.getLineNumber() + response.errorBody().source().readUtf8());
                    }
                    // On an unsuccessful response this stores null, right after the error body has
                    // been logged.
                    response_data.setValue(response.body());
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CategoriesResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                response_data.setValue(null);
            }
        });
    }
}
