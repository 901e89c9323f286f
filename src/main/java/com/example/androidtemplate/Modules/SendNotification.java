/*
 * Posts a notification to every device subscribed to an FCM topic by sending a JSON message to the
 * FCM HTTP send endpoint through Volley. The payload carries a title and body for display, and the
 * ad id under data key_1. The server key is read from Configs when the request is sent. Responses
 * are only logged, and errors while building the request show as a toast.
 */
package com.example.androidtemplate.Modules;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.teamup.app_sync.Configs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SendNotification {

    // one queue for every call, so its dispatcher threads are started once
    private static RequestQueue mRequestQue;

    public static void sendNotification(String topic, String title, String message, final Context context, String ad_id) {

        if (mRequestQue == null) {
            // Using the application context stops the long-lived queue from holding on to an
            // activity.
            mRequestQue = Volley.newRequestQueue(context.getApplicationContext());
        }

        JSONObject json = new JSONObject();
        try {
            // For the topic news the target becomes /topics/news, which reaches every device
            // subscribed to that topic.
            json.put("to", "/topics/" + topic);

            JSONObject notificationObj = new JSONObject();
            notificationObj.put("title", title);
            notificationObj.put("body", message);
            notificationObj.put("sound", "default");


            json.put("notification", notificationObj);

            JSONObject extraData = new JSONObject();
            extraData.put("key_1", ad_id);

            json.put("data", extraData);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://fcm.googleapis.com/fcm/send", json, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.wtf("Hulk-" +getClass().getName()+"-" + Admin.getLineNumber(), "respopnse: "+response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {

                @Override
                public Map<String, String> getHeaders() {

                    Map<String, String> header = new HashMap<>();
                    header.put("content-type", "application/json");
                    // Volley calls getHeaders while sending the request, so the key is read at
                    // that point, not when the request is built.
                    header.put("authorization", "key=" + Configs.getValue(context, "firebase_key"));

                    return header;
                }
            };

            mRequestQue.add(request);

        } catch (Exception e) {
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        }
    }
}
