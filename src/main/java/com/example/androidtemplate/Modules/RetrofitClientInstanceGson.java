package com.example.androidtemplate.Modules;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import x2.c0_2;

import z2.k_2;

public class RetrofitClientInstanceGson {
    private static c0_2 retrofit;



    public static c0_2 getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new c0_2.b_2().b(Admin.BASE_URL).a(k_2.f()).a(y2.a_2.f()).f(getUnsafeOkHttpClient().a()).d();
        }
        return retrofit;
    }




    public static k2.c0_2.b_2 getUnsafeOkHttpClient() {
        try {
            // Use the platform's default certificate validation
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            k2.c0_2.b_2 builder = new k2.c0_2.b_2();
            builder.c(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            return builder;
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}
