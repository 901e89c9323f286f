/*
 * Fetches one page of posts filtered by category and search through get_posts(), and publishes it
 * in the static response_data LiveData. load() clears the value first, and the callback stores the
 * body or null.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.PostsResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelPosts {
    /**
     * Each load() replaces the value instead of adding to it. A caller that shows several pages
     * has to keep the earlier items itself.
     */
    public static MutableLiveData<ArrayList<PostsResponseItem>> response_data = new MutableLiveData<>();

    public static void load(int page, String category, String search) {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        // page, category and search go to get_posts unchanged. How an empty category or search is
        // treated depends on the server.
        Call<ArrayList<PostsResponseItem>> call = service.get_posts(page, category, search);
        call.enqueue(new Callback<ArrayList<PostsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<PostsResponseItem>> call, Response<ArrayList<PostsResponseItem>> response) {
                try {
                    response_data.setValue(response.body());
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PostsResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                // When loading page 2 fails, for example, observers get null, not the page 1 list.
                response_data.setValue(null);
            }
        });
    }
}
