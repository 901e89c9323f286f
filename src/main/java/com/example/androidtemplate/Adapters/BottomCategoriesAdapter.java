/*
 * Shows a list of categories as flipping cards with a title and a server image, and hands taps to
 * a subclass. onCreateViewHolder inflates the card layout and keeps the parent's Context, which
 * the binding step then uses for Glide. onBindViewHolder fills the card, attaches the tap listener
 * and starts a 3-second horizontal flip, in that order. A tap first writes the category's option
 * id and title into static fields of Posts, then calls categoryClick with an index shifted past
 * the home list, so the subclass finds those statics already set.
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

import com.bumptech.glide.Glide;
import com.example.androidtemplate.Activities.Posts;
import com.example.androidtemplate.Fragments.HomeFragment;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.CategoriesResponseItem;
import com.github.florent37.viewanimator.ViewAnimator;
import com.teamup.app_sync.AppSyncBackkgroundTint;

import java.util.List;

public abstract class BottomCategoriesAdapter extends RecyclerView.Adapter<BottomCategoriesAdapter.ViewHolder> {

    /**
     * The constructor keeps this list by reference, and getItemCount and every bind read it
     * directly.
     */
    public List<CategoriesResponseItem> blog_list;
    public Context context;

    public BottomCategoriesAdapter(List<CategoriesResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @NonNull
    @Override
    public BottomCategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_category, parent, false);
        context = parent.getContext();
        return new BottomCategoriesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomCategoriesAdapter.ViewHolder holder, int position) {

        // With recycling off, this holder is not put back in the pool for another position, so its
        // listener and flip animation stay with this row.
        holder.setIsRecyclable(false);

        Handle_set_data(position, holder);
        Handle_clicker(position, holder);
        Handle_animation(position, holder);

    }

    private void Handle_animation(int position, ViewHolder holder) {

        // Runs on every bind, so the card flips again whenever it is rebound.
        ViewAnimator.animate(holder.card_view)
                .flipHorizontal()
                .duration(3000)
                .start();


    }

    private void Handle_color(int position, ViewHolder holder) {

        // Tints even rows (positions 0, 2, 4 ...) with light_white, and odd rows keep the layout's
        // own background.
        if (position % 2 == 0) {

            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_white, holder.liner, context);

        }
    }

    private void Handle_set_data(int position, ViewHolder holder) {

        // Appending "" makes a null title display as the text "null".
        holder.title_txt.setText(blog_list.get(position).getTitle() + "");


        // The image URL is BASE_URL followed by "images/" and the item's img_url, and the
        // placeholder drawable shows until Glide finishes loading.
        Glide.with(context).load(Admin.BASE_URL + "images/" + blog_list.get(position).getImg_url())
                .placeholder(R.drawable.image_place_holder).into(holder.img);


    }

    private void Handle_clicker(int position, ViewHolder holder) {

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The statics are set before categoryClick so the handler can read the tapped
                // category from Posts. For example, with 4 entries in the home list, the bottom
                // item at position 1 reports index 5.
                Posts.option_id = blog_list.get(position).getOption_id();
                Posts.cat_title = blog_list.get(position).getTitle();
                // Positions continue after the entries of the home category list
                categoryClick(HomeFragment.list.size()+position);


            }
        });

    }

    /**
     * Receives the combined index, not the position inside blog_list.
     */
    protected abstract void categoryClick(int position);


    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;
        private ImageView imageView2, imageView3;
        ProgressBar progressBar;

        TextView Txt2, Txt3, Txt4, Txt5;
        Button Btn1, Btn2, Btn3, Btn4;
        CheckBox checkBox;

        LinearLayoutCompat liner;

        /**
         * The tap listener is attached to this card, and the flip animation runs on it.
         */
        CardView card_view;

        TextView title_txt;

        private ImageView img;


        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            liner = mView.findViewById(R.id.liner);
            card_view = mView.findViewById(R.id.card_view);
            title_txt = mView.findViewById(R.id.title_txt);
            img = mView.findViewById(R.id.img);


        }

    }
}
