/*
 * Shows a list of redeem modes as rows inflated from single_redeem_mode, each showing the item's
 * title. onCreateViewHolder inflates the row and keeps the parent's context. onBindViewHolder then
 * uses that context to fill the text, tint even rows and attach a click handler. Tapping a row
 * calls AppSyncBottomSheetDialog.dismiss and ProfileFragment.Handle_enter_upi with that context,
 * then shows the title as a toast.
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

import com.example.androidtemplate.Fragments.ProfileFragment;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.RedeemModesResponseItem;
import com.teamup.app_sync.AppSyncBackkgroundTint;
import com.teamup.app_sync.AppSyncBottomSheetDialog;
import com.teamup.app_sync.AppSyncToast;

import java.util.List;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.ViewHolder> {
    public List<RedeemModesResponseItem> blog_list;
    public Context context;

    public RedeemAdapter(List<RedeemModesResponseItem> blog_list) {
        this.blog_list = blog_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_redeem_mode, viewGroup, false);
        // Captured here because the tint and click code need a context; a holder is created before
        // it is bound, so this is set before they run.
        context = viewGroup.getContext();
        return new ViewHolder(view);
    }

    /**
     * The title is looked up when the row is tapped, using the position the row was bound with.
     */
    private void Handle_clicker(int position, ViewHolder viewHolder) {
        viewHolder.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncBottomSheetDialog.dismiss(context);

                String title=blog_list.get(position).getTitle();

                ProfileFragment.Handle_enter_upi(context);

                AppSyncToast.showToast(context, title);


            }
        });
    }

    /**
     * Only even positions are tinted (0, 2, 4 get light_white; 1, 3 keep the layout background),
     * and nothing clears the tint, so this depends on holders not being reused.
     */
    private void Handle_color(int position, ViewHolder viewHolder) {
        if (position % 2 == 0) {
            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_white, viewHolder.liner, context);
        }
    }

    private void Handle_set_data(final int position, final ViewHolder viewHolder) {





            // Concatenating with an empty string turns a null title into the text "null" before it
            // reaches setText.
            String title = "" + blog_list.get(position).getTitle();



            viewHolder.title_txt.setText(title);


        }




    @Override
    public int getItemCount() {
        return blog_list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // With recycling off, each holder is bound once, so an even-row tint or an old click
        // listener is never carried onto another row.
        viewHolder.setIsRecyclable(false);
        Handle_set_data(position, viewHolder);
        Handle_color(position, viewHolder);
        Handle_clicker(position, viewHolder);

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

            title_txt=mView.findViewById(R.id.title_txt);
            liner=mView.findViewById(R.id.liner);







        }
    }
}
