/*
 * Lists notifications as rows of decoded message text and a date, with alternating tints, and
 * opens a post viewer from a row when its post id passes a check. onCreateViewHolder inflates the
 * row and keeps the parent's Context, which both the tint helper and the click handler use. Each
 * bind sets the text, tints even rows and attaches the row's click listener, in that order. On a
 * tap, the post id and a fixed title go into static fields before HtmlViewerActivity is opened
 * through Admin.
 */
package com.example.androidtemplate.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.androidtemplate.Activities.HtmlViewerActivity;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.NotificationsResponseItem;
import com.teamup.app_sync.AppSyncBackkgroundTint;
import com.teamup.app_sync.AppSyncTextUtils;

import java.net.URLDecoder;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    public List<NotificationsResponseItem> blog_list;
    public Context context;

    public NotificationsAdapter(List<NotificationsResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @NonNull
    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_notifications, parent, false);
        context = parent.getContext();
        return new NotificationsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsAdapter.ViewHolder holder, int position) {

        // Recycling is off, so a row tinted here is never reused for an odd position that needs
        // the default background.
        holder.setIsRecyclable(false);

        Handle_set_data(position, holder);
        Handle_color(position, holder);
        Handle_clickers(position, holder);

    }

    private void Handle_color(int position, ViewHolder holder) {

        // Positions 0, 2, 4 ... get light_white, and because nothing resets the background, odd
        // rows rely on the layout default.
        if (position % 2 == 0) {

            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_white, holder.liner, context);

        }
    }

    private void Handle_set_data(int position, ViewHolder holder) {

        // URLDecoder turns '+' into a space and "%20" into a space. For example, "Hi%20there+all"
        // shows "Hi there all". Lone '%' signs are escaped first so URLDecoder does not reject
        // the message, and a missing message shows nothing.
        String message = blog_list.get(position).getMessage() == null ? "" : blog_list.get(position).getMessage().replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        // The one-argument decode uses the platform's default charset.
        holder.message_txt.setText(URLDecoder.decode(message) + "");
        // A null date shows as the text "null".
        holder.date_txt.setText(blog_list.get(position).getDate() + "");


    }

    private void Handle_clickers(int position, ViewHolder holder) {

        holder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap on a row whose post id fails this check does nothing.
                if (AppSyncTextUtils.check_empty_and_null(blog_list.get(position).getPost_id())) {

                    // The viewer gets the fixed title "Post" rather than the notification text.
                    Admin.post_title = "Post";

                    // Both statics are set before the opener runs, so they already hold this row's
                    // values when it is called.
                    HtmlViewerActivity.id = blog_list.get(position).getPost_id();

                    Admin.Handle_activity_opener(context, HtmlViewerActivity.class);

                }


            }
        });

    }


    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;
        private ImageView imageView1, imageView2, imageView3;
        ProgressBar progressBar;

        TextView Txt3, Txt4, Txt5;
        Button Btn1, Btn2, Btn3, Btn4;
        CheckBox checkBox;

        LinearLayoutCompat liner;

        CardView cardView;

        TextView message_txt, date_txt;


        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            liner = mView.findViewById(R.id.liner);

            message_txt = mView.findViewById(R.id.message_txt);
            date_txt = mView.findViewById(R.id.date_txt);


        }

    }
}
