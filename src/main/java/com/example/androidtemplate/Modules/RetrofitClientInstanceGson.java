/*
 * Builds the app's single Retrofit instance on first use and reuses it for every service. It
 * resolves paths against Admin.BASE_URL and tries the scalars converter before Gson. Callbacks run
 * on the main thread, and the OkHttp client checks server certificates against the platform's
 * default trust store.
 */
package com.example.androidtemplate.Modules;

import android.os.Handler;
import android.os.Looper;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClientInstanceGson {
    private static Retrofit retrofit;



    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            // Posting callbacks to the main looper lets onResponse and onFailure update views and
            // call LiveData.setValue directly.
            retrofit = new Retrofit.Builder().baseUrl(Admin.BASE_URL).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(getUnsafeOkHttpClient().build()).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return retrofit;
    }




    public static okhttp3.OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            // Use the platform's default certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's installed CA
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            // OkHttp needs the trust manager alongside the socket factory. For the default
            // algorithm the factory returns an X509TrustManager as its first entry, which is why
            // the cast holds.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            return builder;
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}
