/*
 * Shows categories as flipping cards like the bottom list, but a tap on a category titled
 * "University" opens a dialog instead of reaching the subclass. Binding fills the title and the
 * Glide image using the Context kept from onCreateViewHolder, attaches the tap listener and starts
 * a 3-second flip. On a tap, the option id and title go into static fields of Posts, and that
 * stored title then picks between the dialog and categoryClick, which gets the plain position in
 * blog_list. The dialog helper is static: it shows a custom layout, fades its content in and lists
 * universities from Admin.university_list in a nested RecyclerView.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appolica.flubber.Flubber;
import com.bumptech.glide.Glide;
import com.example.androidtemplate.Activities.Posts;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.CategoriesResponseItem;
import com.github.florent37.viewanimator.ViewAnimator;
import com.teamup.app_sync.AppSyncBackkgroundTint;
import com.teamup.app_sync.AppSyncCustomDialog;

import java.util.List;

public abstract class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    public List<CategoriesResponseItem> blog_list;
    public Context context;

    public CategoriesAdapter(List<CategoriesResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @NonNull
    @Override
    public CategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_category, parent, false);
        context = parent.getContext();
        return new CategoriesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesAdapter.ViewHolder holder, int position) {

        // Recycling is off, so a holder stays with one position, and its listener and running
        // animation are not reused for another row.
        holder.setIsRecyclable(false);

        Handle_set_data(position, holder);
        Handle_clicker(position, holder);
        Handle_animation(position, holder);

    }

    private void Handle_animation(int position, ViewHolder holder) {

        // Starts on every bind, so a rebound card flips again.
        ViewAnimator.animate(holder.card_view)
                .flipHorizontal()
                .duration(3000)
                .start();


    }

    private void Handle_color(int position, ViewHolder holder) {

        // Even positions (0, 2, 4 ...) get the light_white tint, and odd ones keep the layout
        // background.
        if (position % 2 == 0) {

            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_white, holder.liner, context);

        }
    }

    private void Handle_set_data(int position, ViewHolder holder) {

        // A null title becomes the text "null" through the "" concatenation.
        holder.title_txt.setText(blog_list.get(position).getTitle() + "");


        // Builds the URL as BASE_URL + "images/" + img_url, and the placeholder stays until the
        // image loads.
        Glide.with(context).load(Admin.BASE_URL + "images/" + blog_list.get(position).getImg_url())
                .placeholder(R.drawable.image_place_holder).into(holder.img);

    }

    private void Handle_clicker(int position, ViewHolder holder) {

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Posts.cat_title must be set before the check below, because the check reads the
                // title from there rather than from the item.
                Posts.option_id = blog_list.get(position).getOption_id();
                Posts.cat_title = blog_list.get(position).getTitle();

                // A missing title is no University. The comparison ignores case, so "UNIVERSITY"
                // also opens the dialog.
                if ("University".equalsIgnoreCase(Posts.cat_title)) {

                    Handle_show_univerisity_dialog(context);

                } else {

                    // Here the position is the index in blog_list, with no offset added.
                    categoryClick(position);
                }




            }
        });

    }

    /**
     * Static and given its own Context, so callers need no adapter instance. The lookups below
     * search AppSyncCustomDialog.view2, which is read right after showDialog, so showDialog has to
     * come first.
     */
    public static void Handle_show_univerisity_dialog(final Context context) {

        AppSyncCustomDialog.showDialog(context, R.layout.dialog_university, R.color.BlackTransparent, true);
        View v2 = AppSyncCustomDialog.view2;

        LinearLayoutCompat linear_bg = v2.findViewById(R.id.liner);
        // Fade in the dialog content
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)
                .delay(0)
                .duration(500)
                .createFor(linear_bg)
                .start();

        // The nested list needs its own LinearLayoutManager before it can lay out the
        // UniversityAdapter rows.
        RecyclerView recyclerView = v2.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new UniversityAdapter(Admin.university_list()));
        ImageView close_img = v2.findViewById(R.id.close_img);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon calls stopPleaseWaitDialog with the same Context that was passed
                // into this method.
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
            }
        });
    }

    /**
     * Called only for categories whose title is not "University" in any letter case.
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
