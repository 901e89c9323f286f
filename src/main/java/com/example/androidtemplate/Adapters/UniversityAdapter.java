/*
 * Lists universities as rows inflated from single_university, showing each title with a light tint
 * on even positions. The parent's context is kept when a holder is created and later used by the
 * tint and the click handler. Tapping a row sets Admin.show_dashboard to false and calls
 * AppSyncCustomDialog.stopPleaseWaitDialog. It then copies the item's id and title into static
 * fields on Posts and opens PostsBigFragment through Admin.fragmentManager.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.androidtemplate.Activities.Posts;
import com.example.androidtemplate.Fragments.PostsBigFragment;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.UniversityReq;
import com.teamup.app_sync.AppSyncBackkgroundTint;
import com.teamup.app_sync.AppSyncCustomDialog;

import java.util.List;

public class UniversityAdapter extends RecyclerView.Adapter<UniversityAdapter.ViewHolder> {
    public List<UniversityReq> blog_list;
    public Context context;

    public UniversityAdapter(List<UniversityReq> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_university, viewGroup, false);
        // Kept for the tint and the click handler's dialog call, both of which run only after a
        // holder has been created.
        context = viewGroup.getContext();
        return new ViewHolder(view);
    }

    /**
     * The static Posts fields are written before loadFrag, so they already hold the tapped item
     * when PostsBigFragment is created. The item is looked up by its bind-time position at the
     * moment of the tap.
     */
    private void Handle_clickers(final int position, ViewHolder viewHolder) {
        viewHolder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Admin.show_dashboard.setValue(false);

                AppSyncCustomDialog.stopPleaseWaitDialog(context);

                Posts.option_id=blog_list.get(position).getId();
                Posts.cat_title=blog_list.get(position).getTitle();


                Admin.loadFrag(new PostsBigFragment(), Admin.fragmentManager);

            }
        });
    }

    /**
     * Example: positions 0 and 2 get light_white, while 1 and 3 keep the layout background.
     */
    private void Handle_color(int position, ViewHolder viewHolder) {
        if (position % 2 == 0) {
            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_white, viewHolder.liner, context);
        }
    }

    private void Handle_set_data(final int position, final ViewHolder viewHolder) {





        // A null title shows as the text "null" because of the string concatenation.
        String title = "" + blog_list.get(position).getTitle();



        viewHolder.title_txt.setText(title);


    }





    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Holders are never reused, so a tint set on an even row cannot leak onto an odd row,
        // which never clears it.
        viewHolder.setIsRecyclable(false);
        Handle_set_data(position, viewHolder);
        Handle_color(position, viewHolder);
        Handle_clickers(position, viewHolder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        public Button Btn1,Btn2,Btn3,Btn4;
        public TextView Txt2,Txt3,Txt4,Txt5;
        private ImageView imageView1,imageView2,imageView3;
        CheckBox checkBox;
        LinearLayoutCompat liner;
        TextView title_txt;
        CardView cardView;
        ProgressBar progressBar;


        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            liner=mView.findViewById(R.id.liner);
            title_txt=mView.findViewById(R.id.title_txt);



        }
    }
}
