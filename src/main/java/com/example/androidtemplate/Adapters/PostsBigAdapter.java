/*
 * Shows post titles with a second line taken from the item's term taxonomy id, decoding titles
 * from URL encoding and sliding rows in from the right. The parent's Context is kept in
 * onCreateViewHolder. Each bind sets both texts, attaches the click listener and starts a
 * one-second slide. Unlike PostsAdapter this class is concrete: a tap stores the raw title and
 * object id in static fields, then loads a new HtmlFragment through Admin.loadFrag_add_back with
 * Admin.fragmentManager.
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
import com.example.androidtemplate.Fragments.HtmlFragment;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.PostsResponseItem;
import com.github.florent37.viewanimator.ViewAnimator;
import com.teamup.app_sync.AppSyncBackkgroundTint;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class PostsBigAdapter extends RecyclerView.Adapter<PostsBigAdapter.ViewHolder> {

    public List<PostsResponseItem> blog_list;
    public Context context;

    public PostsBigAdapter(List<PostsResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @NonNull
    @Override
    public PostsBigAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_post_text, parent, false);
        context = parent.getContext();
        return new PostsBigAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PostsBigAdapter.ViewHolder holder, int position) {

        // Holders are reused, so each bind rewrites both texts and swaps in a listener bound to
        // the current position.
        holder.setIsRecyclable(true);

        // The "utf-8" charset is always supported in Java, so this catch exists only for the
        // checked exception.
        try {
            Handle_set_data(position, holder);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Handle_clicker(position, holder);
        Handle_animation(position, holder);

    }

    private void Handle_animation(int position, ViewHolder holder) {

        // Plays on every bind, so rows slide in again as they are reused while scrolling.
        ViewAnimator.animate(holder.liner)
                .slideRightIn()
                .duration(1000)
                .start();


    }

    private void Handle_color(int position, ViewHolder holder) {

        // Tints positions 0, 2, 4 ... with light_white, and odd rows keep the layout default.
        if (position % 2 == 0) {

            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_white, holder.liner, context);

        }
    }

    /**
     * getPostTitle() must be non-null, as replaceAll runs on it. For example, "Save 20% now"
     * becomes "Save 20%25 now", which decodes back to "Save 20% now", and a '+' in the title
     * decodes to a space.
     */
    private void Handle_set_data(int position, ViewHolder holder) throws UnsupportedEncodingException {

        // Escape lone '%' signs so URLDecoder does not reject the title
        String post = blog_list.get(position).getPostTitle().replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        holder.title_txt.setText(URLDecoder.decode(post,  "utf-8") + "");
        // The second line shows the term taxonomy id, and appending "" turns it into text for
        // setText.
        holder.date_txt.setText(blog_list.get(position).getTermTaxonomyId()+ "");

    }

    private void Handle_clicker(int position, ViewHolder holder) {

        holder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Admin.post_title gets the encoded title, not the decoded text shown in the row.
                Admin.post_title = blog_list.get(position).getPostTitle();
                HtmlViewerActivity.id = blog_list.get(position).getObjectId();

                // Both statics are set before the fragment is created and loaded, so they already
                // hold this post when the load call runs.
                Admin.loadFrag_add_back(new HtmlFragment(), Admin.fragmentManager);

            }
        });

    }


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

        /**
         * Here date_txt holds the taxonomy id text, not a date.
         */
        TextView title_txt, date_txt;

        private ImageView img;


        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            liner = mView.findViewById(R.id.liner);
            title_txt = mView.findViewById(R.id.title_txt);
            date_txt = mView.findViewById(R.id.date_txt);


        }

    }
}
