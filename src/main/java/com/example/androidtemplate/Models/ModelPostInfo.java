/*
 * Loads one post by id through get_post_info() and publishes two static LiveData values: the full
 * item list, and the content of the first item. load() clears both before enqueueing. Error bodies
 * are logged. Failure handling differs between the two callback paths, as noted below.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.PostInfoResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelPostInfo {
    public static MutableLiveData<ArrayList<PostInfoResponseItem>> response_data = new MutableLiveData<>();
    /**
     * Set only when the response has at least one item. Otherwise it stays null from the reset in
     * load().
     */
    public static MutableLiveData<String> post_content = new MutableLiveData<>();

    public static void load(String post_id) {
        response_data.setValue(null);
        post_content.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<PostInfoResponseItem>> call = service.get_post_info(post_id);
        call.enqueue(new Callback<ArrayList<PostInfoResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<PostInfoResponseItem>> call, Response<ArrayList<PostInfoResponseItem>> response) {
                try {
                    // The error body is only present on unsuccessful responses
                    if (response.errorBody() != null) {
                        // Reading consumes the error body stream, so it can be read only once.
                        Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), response.errorBody().source().readUtf8() + "");
                    }
                    response_data.setValue(response.body());
                    // With a null body, as on a 404, size() throws NullPointerException. The catch
                    // then logs it and stores null.
                    if (response.body().size() > 0) {
                        post_content.setValue(response.body().get(0).getPostContent());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    // post_content is not touched here, so it stays null from the reset, or holds
                    // the first item's content if the exception came after it was set.
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PostInfoResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                // Unlike the other models, a failure publishes an empty list rather than null.
                // Observers can therefore tell a failed call from one still loading.
                response_data.setValue(new ArrayList<PostInfoResponseItem>());
            }
        });
    }
}
