/*
 * Lists notifications from ModelNotifications in a RecyclerView with pull-to-refresh. Two static
 * flags shared with other screens shape the flow: direct_opened switches to a toolbar whose back
 * button reopens MainActivity and makes the first loaded result open its post at once, while
 * open_main_activity makes the next back press return to MainActivity instead of the previous
 * screen. The observer fills the list, records the newest message in Admin.tinyDB, and triggers
 * that jump.
 */
package com.example.androidtemplate.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.androidtemplate.Adapters.NotificationsAdapter;
import com.example.androidtemplate.Models.ModelNotifications;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.NotificationsResponseItem;
import com.teamup.app_sync.AppSyncChangeNavigationColor;

import java.util.ArrayList;

public class Notifications extends AppCompatActivity {

    /**
     * When true at creation, the screen uses its own back handling; the observer clears it once it
     * has jumped to a post.
     */
    public static boolean direct_opened;
    /**
     * Set when a post is opened automatically; read and cleared by onBackPressed.
     */
    public static boolean open_main_activity;
    Context context;
    /**
     * A value of 0 makes the next result replace the list instead of appending to it.
     */
    int page=0;
    int last_loaded=0;
    int per_page=10;
    String search="";

    ImageView go_back_img;
    TextView title_head_txt;
    NestedScrollView nested_scroller;
    RecyclerView recycler;
    SwipeRefreshLayout swiper;
    NotificationsAdapter adapter;
    ArrayList<NotificationsResponseItem> list;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSyncChangeNavigationColor.change(Notifications.this);
        setContentView(R.layout.activity_notifications);
        context=this;
        handle_init_views();

        // The normal path lets Admin set up the toolbar; the direct path wires back to
        // MainActivity by hand, since there may be no screen behind this one.
        if(!direct_opened){
            Admin.HandleToolBar(this,"Notifications",findViewById(R.id.go_back_img),findViewById(R.id.title_head_txt));
        }else{
            title_head_txt.setText("Notifications");
            go_back_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    Admin.Handle_activity_opener(context,MainActivity.class);
                    Admin.OverrideNow(context);
                }
            });

        }
        handle_recycler_model();
        handle_swiper();
    }


    @Override
    public void onBackPressed() {

        // The flag is cleared first so only one back press is redirected to MainActivity.
        if(open_main_activity){
            open_main_activity=false;
            finish();
            Admin.Handle_activity_opener(context,MainActivity.class);
            Admin.OverrideNow(context);
        }else{
            super.onBackPressed();
            Admin.OverrideNow(Notifications.this);
        }
    }

    private void handle_init_views() {
        title_head_txt=findViewById(R.id.title_head_txt);
        go_back_img=findViewById(R.id.go_back_img);
        nested_scroller=findViewById(R.id.nested_scroller);
        recycler=findViewById(R.id.recycler);
        swiper=findViewById(R.id.swiper);
    }

    private void handle_recycler_model() {
        list=new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));

        // The spinner shows before the first load and is stopped by the observer when a non-null
        // list arrives.
        swiper.setRefreshing(true);
        adapter=new NotificationsAdapter(list);
        recycler.setAdapter(adapter);
        ModelNotifications.load();
        ModelNotifications.response_data.observe(this, new Observer<ArrayList<NotificationsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<NotificationsResponseItem> data) {
                if(data!=null){

                    // With page at 0 a result replaces the list, so a refresh does not duplicate
                    // entries; other pages would append.
                    if(page==0){
                        list.clear();
                    }
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    swiper.setRefreshing(false);
                    last_loaded=list.size();

                    if(data.size()>0){
                        // The first item's message is kept under "notif_title", so each non-empty
                        // load overwrites it.
                        Admin.tinyDB.putString("notif_title",data.get(0).getMessage());
                        // opened from a notification: jump straight to the newest post
                        if(direct_opened){
                            try {
                             if(list.size()>0){
                                 // Both flags change before the viewer opens: back from here then
                                 // leads to MainActivity, and later refreshes do not reopen the
                                 // post.
                                 open_main_activity=true;
                                 direct_opened=false;
                                 Admin.post_title="Post";
                                 // Passes the newest notification's post id to the viewer through
                                 // its static id field.
                                 HtmlViewerActivity.id=list.get(0) .getPost_id();

                                 Admin.Handle_activity_opener(context,HtmlViewerActivity.class);
                              }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets paging and the search text, then reloads; the existing observer receives the result,
     * so no new one is added.
     */
    private void Handle_refresh() {
        page=0;
        search="";
        swiper.setRefreshing(true);
        ModelNotifications.load();
    }

    private void handle_swiper() {
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Handle_refresh();
            }
        });
    }
}
