/*
 * Shows post titles in a reusable list, decoding each title from URL encoding, sliding rows in
 * from the right and handing taps to a subclass. onCreateViewHolder inflates the text row layout
 * and keeps the parent's Context. Each bind decodes the title, attaches the click listener and
 * starts a one-second slide, in that order. A tap copies the post title into Admin.post_title and
 * the object id into HtmlViewerActivity.id before postClick runs.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.androidtemplate.Activities.HtmlViewerActivity;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.PostsResponseItem;
import com.github.florent37.viewanimator.ViewAnimator;
import com.teamup.app_sync.AppSyncBackkgroundTint;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Compact post list. Subclasses decide what a tap does through postClick, after the statics
 * have been set.
 */
public abstract class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.ViewHolder> {

    public List<PostsResponseItem> blog_list;
    public Context context;

    public PostsAdapter(List<PostsResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @NonNull
    @Override
    public PostsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_post_text, parent, false);
        context = parent.getContext();
        return new PostsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PostsAdapter.ViewHolder holder, int position) {

        // Holders are recycled, so each bind must overwrite the title and replace the click
        // listener, which the calls below do.
        holder.setIsRecyclable(true);

        // The "utf-8" charset is always supported in Java, so this catch is there only because the
        // exception is checked.
        try {
            Handle_set_data(position, holder);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Handle_clicker(position, holder);
        Handle_animation(position, holder);

    }

    private void Handle_animation(int position, ViewHolder holder) {

        // Plays again each time a recycled row is bound, including when it scrolls back into view.
        ViewAnimator.animate(holder.liner)
                .slideRightIn()
                .duration(1000)
                .start();


    }

    private void Handle_color(int position, ViewHolder holder) {

        // Even positions get light_white, and odd positions keep the layout default.
        if (position % 2 == 0) {

            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_white, holder.liner, context);

        }
    }

    /**
     * getPostTitle() must be non-null, since replaceAll runs on it. For example, "100% sure"
     * becomes "100%25 sure" and decodes back to "100% sure", while "%41" is left alone and decodes
     * to "A", and a '+' decodes to a space.
     */
    private void Handle_set_data(int position, ViewHolder holder) throws UnsupportedEncodingException {

        // Escape lone '%' signs so URLDecoder does not reject the title
        String post = blog_list.get(position).getPostTitle().replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        holder.title_txt.setText(URLDecoder.decode(post,  "utf-8") + "");

    }

    private void Handle_clicker(int position, ViewHolder holder) {

        holder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored title is the raw, still-encoded title, not the decoded text shown in
                // the row.
                Admin.post_title = blog_list.get(position).getPostTitle();
                HtmlViewerActivity.id = blog_list.get(position).getObjectId();

                // The subclass decides where to go next, and it can rely on both statics holding
                // this post.
                postClick();

            }
        });

    }

    protected abstract void postClick();


    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;
        private ImageView imageView2, imageView3;
        ProgressBar progressBar;

        TextView Txt4, Txt5;
        Button Btn1, Btn2, Btn3, Btn4;
        CheckBox checkBox;

        LinearLayoutCompat liner;

        TextView title_txt, date_txt;

        private ImageView img;


        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            liner = mView.findViewById(R.id.liner);
            title_txt = mView.findViewById(R.id.title_txt);
            date_txt = mView.findViewById(R.id.date_txt);
            img = mView.findViewById(R.id.img);


        }

    }
}
