package com.example.androidtemplate.Models;

import android.util.Log;

import androidx.lifecycle.t_2;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.GetDataService;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;
import com.example.androidtemplate.Reqs.SettingsResponseItem;

import java.util.ArrayList;

import x2.b0_2;
import x2.b_2;
import x2.d_2;

public class ModelSettings {

    public static t_2<ArrayList<SettingsResponseItem>> response_data = new t_2<>();

    public static void load(){

        response_data.n(null);

        b_2<ArrayList<SettingsResponseItem>> call = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class).get_settings();
        call.b(new d_2<ArrayList<SettingsResponseItem>>() {
            @Override
            public void onResponse(b_2<ArrayList<SettingsResponseItem>> call, b0_2<ArrayList<SettingsResponseItem>> response) {

                try {

                    response_data.n(response.a());

                } catch (Exception e) {
                    Log.wtf("Hulk-" +getClass().getName()+"-" + Admin.getLineNumber(), ""+e);
                    response_data.n(null);
                }

            }


            @Override
            public void onFailure(b_2<ArrayList<SettingsResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-" +getClass().getName()+"-" + Admin.getLineNumber(), ""+t);
                response_data.n(null);
            }
        });

    }

}
