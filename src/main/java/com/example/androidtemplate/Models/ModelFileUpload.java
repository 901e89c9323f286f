/*
 * Uploads one file as a multipart request and publishes the server's ServerResponse in the static
 * response_data LiveData. load() clears the value, builds a file part plus a plain-text part
 * holding the file name, then enqueues. The callback stores the body and logs the response
 * headers, or stores null on failure.
 */
package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.ServerResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelFileUpload {
    public static MutableLiveData<ServerResponse> response_data = new MutableLiveData<>();

    /**
     * No try surrounds the request building, so a null file throws from load() itself after
     * response_data has already been cleared.
     */
    public static void load(final File file) {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        // Create a request body with the file content and a wildcard media type
        RequestBody fileReqBody = RequestBody.create(MediaType.parse("*/*"), file);
        // Create MultipartBody.Part using file request-body,file name and part name
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileReqBody);
        // Create request body with the file name as plain text
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        // The second argument repeats the file name, for example "photo.jpg", as a text/plain
        // part.
        Call<ServerResponse> call = service.uploadFile(part, description);
        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                try {
                    response_data.setValue(response.body());
                    // The headers are logged even when the body is null, for example on a non-2xx
                    // status.
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), response.headers() + "");
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), t + "");
                response_data.setValue(null);
            }
        });
    }
}
