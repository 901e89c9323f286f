/*
 * Shows the signed-in user's profile screen: name, email, referral code, points and photo, read
 * from the shared Admin.tinyDB store and Admin.points. Its buttons open dialogs for editing the
 * name, taking or picking a photo, choosing a redeem mode and entering a UPI id. Each change is
 * sent as SQL text through Admin.makeItQuery. Results come back later through LiveData:
 * Admin.query_done2 for queries, ModelFileUpload.response_data for uploads and
 * ModelLogin.response_data for refreshed points, and each handler redraws the screen from tinyDB.
 * Dialog views are read from the static view2 field straight after each show call, so that read
 * must follow the call that fills it.
 */
package com.example.androidtemplate.Fragments;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appolica.flubber.Flubber;
import com.bumptech.glide.Glide;
import com.example.androidtemplate.Activities.SplashscreenActivity;
import com.example.androidtemplate.Adapters.RedeemAdapter;
import com.example.androidtemplate.Models.ModelFileUpload;
import com.example.androidtemplate.Models.ModelLogin;
import com.example.androidtemplate.Models.ModelRedeemModes;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.ProgressPleasewait;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.RedeemModesResponseItem;
import com.teamup.app_sync.AppSyncBottomSheetDialog;
import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncCustomDialog;
import com.teamup.app_sync.AppSyncDialog;
import com.teamup.app_sync.AppSyncImageSelector;
import com.teamup.app_sync.AppSyncOpenUrl;
import com.teamup.app_sync.AppSyncPaths;
import com.teamup.app_sync.AppSyncPermissions;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncRandomNumber;
import com.teamup.app_sync.AppSyncShareScreenShot;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.teamup.app_sync.Configs;

import id.zelory.compressor.Compressor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ProfileFragment extends Fragment {
    /**
     * Root layout inflated in onCreateView; every field below is looked up inside it by
     * Handle_init_views.
     */
    View view;
    /**
     * Host activity captured in onCreateView and used by every dialog, toast and Glide call; it is
     * null until onCreateView runs.
     */
    Context context;
    Button edit_btn;
    TextView name_txt;
    TextView points_txt;
    CardView id_card;
    ImageView share_img;
    CircleImageView profile_img;
    Button submit_btn;
    LinearLayoutCompat refer_liner,privacy_liner,about_us_liner,rate_us_liner;
    TextView email_txt;
    TextView referral_txt;
    LinearLayoutCompat logout_liner;

    /**
     * Clears every stored key, including userid, email and profile_img, so the next launch starts
     * signed out. finishAffinity closes this activity and the ones below it in the task, so Back
     * cannot return to the signed-in screens after the splash screen starts.
     */
    private void Handlde_logout() {
        Admin.tinyDB.clear();
        getActivity().finishAffinity();
        startActivity(new Intent(context, SplashscreenActivity.class));
        Admin.OverrideNow(context);
    }

    /**
     * Asks for camera and storage permissions but shows the chooser at once without waiting for
     * the answer. The chooser stays open during the upload; Handle_file_upload closes it when a
     * result arrives, or the close icon does.
     */
    private void Handle_camera_gallery_dialog_show() {
        String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        AppSyncPermissions.askPermissions(context, permissions);
        AppSyncCustomDialog.showDialog(context, R.layout.dialog_camera_gallery, R.color.BlackTransparent, true);
        View view2 = AppSyncCustomDialog.view2;
        LinearLayoutCompat liner = view2.findViewById(R.id.liner);
        // Fades the dialog content in once over 500 ms with no delay.
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)
                .delay(00)
                .duration(500)
                .createFor(liner)
                .start();
        CardView gallery_card = view2.findViewById(R.id.gallery_card);
        CardView camera_card = view2.findViewById(R.id.camera_card);
        ImageView close_img = view2.findViewById(R.id.close_img);
        close_img.setOnClickListener((v) -> {
            AppSyncCustomDialog.stopPleaseWaitDialog(context);
        });
        // The picked image is handled by the gallery launcher's callback below.
        gallery_card.setOnClickListener((v) -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            StartActivityForResult_for_gallery_image.launch(intent);
        });
        camera_card.setOnClickListener((v) -> {
            Handle_take_picture_from_camera();
        });
    }

    private void Handle_clcikers() {
        edit_btn.setOnClickListener((v) -> {
            Handle_profile_editing();
        });

        refer_liner.setOnClickListener((v) -> {
            Handle_redeem_mode_selection();
        });
        privacy_liner.setOnClickListener((v) -> {
            AppSyncOpenUrl.openUrl(context,"https://privacy.example/app-privacy-policy.html");
        });
        share_img.setOnClickListener((v) -> {
            // Shares a screenshot of id_card only when read and write permission is already
            // granted; otherwise it only asks, and the user must tap again after granting.
            boolean is_given = AppSyncPermissions.check_read_write_permission(context);
            if (is_given) {
                AppSyncShareScreenShot.shotIt(context, id_card, "Test");
            } else {
                String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                AppSyncPermissions.askPermissions(context, permissions);
            }
        });
        profile_img.setOnClickListener((v) -> {
            Handle_camera_gallery_dialog_show();
        });
        logout_liner.setOnClickListener((v) -> {
            Handlde_logout();
        });
        rate_us_liner.setOnClickListener((v) -> {
            // The store link is the configured base value with the package id appended.
            AppSyncOpenUrl.openUrlViaIntent(context, Configs.getValue(context,"google_play_url")+"mt.bihar.help");
        });
        about_us_liner.setOnClickListener((v)->{
            AppSyncDialog.showDialog(context, "About Us", Admin.about_us_message, "ok");
        });
    }

    // Escapes user text for use inside a single-quoted SQL literal
    private static String escape_sql(String text) {
        // Doubling each quote keeps it inside the literal, and doubling backslashes stops a
        // trailing backslash from escaping the closing quote; for example O'Brien\ becomes
        // O''Brien\\.
        return text.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Set by Handle_take_picture_from_camera just before the camera launches and read back by the
     * camera callback; it is empty until a capture starts.
     */
    String currentPhotoPath = "";
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires. The profile URL and the database row are written
     * from the original file name before compression and upload finish. If compression throws,
     * file still points to the uncompressed original, and that file is uploaded.
     */
    ActivityResultLauncher<Intent> StartActivityForResult_for_gallery_image = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), data -> {
        if (data.getResultCode() == RESULT_OK) {
            Intent result_data = data.getData();
            AppSyncToast.showToast(context, "Image Selected");
            AppSyncPleaseWait.showDialog(context, "uploading");
            File file = AppSyncImageSelector.getFile(context, result_data);
            String name = file.getName();
            // For example, a picked file photo.jpg stores BASE_URL + "images/photo.jpg", which
            // Handle_set_profile later loads.
            Admin.tinyDB.putString("profile_img",Admin.BASE_URL+"images/"+name);
            Admin.makeItQuery("update admin_logins set img_url = '"+escape_sql(name)+"' where id = "+Admin.tinyDB.getString("userid")+" ", "profile_update");
            try {
                file = new Compressor(context)
                        .setQuality(50)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).compressToFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ModelFileUpload.load(file);
        }
    });
    /**
     * The camera app has already written the photo to currentPhotoPath through EXTRA_OUTPUT. The
     * callback then follows the same steps as the gallery one: store the URL, update the row,
     * compress, upload.
     */
    ActivityResultLauncher<Intent> StartActivityForResult_for_camera_image = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), data -> {
        if (data.getResultCode() == RESULT_OK) {
            AppSyncToast.showToast(context, "Image Captured");
            AppSyncPleaseWait.showDialog(context, "uploading");
            File file = new File(currentPhotoPath);
            String name = file.getName();
            Admin.tinyDB.putString("profile_img",Admin.BASE_URL+"images/"+name);
            Admin.makeItQuery("update admin_logins set img_url = '"+name+"' where id = "+Admin.tinyDB.getString("userid")+" ", "profile_update");
            try {
                file = new Compressor(context)
                        .setQuality(50)
                        .setCompressFormat(Bitmap.CompressFormat.WEBP)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).compressToFile(new File(currentPhotoPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            ModelFileUpload.load(file);
        }
    });

    private void Handle_file_upload() {
        // Resetting to null first keeps a result left from an earlier upload from being delivered
        // at once to the new observer; the null check below then ignores the reset itself.
        ModelFileUpload.response_data.setValue(null);
        ModelFileUpload.response_data.observe(getViewLifecycleOwner(), (data) -> {
            if (data != null) {
                AppSyncPleaseWait.stopDialog(context);
                // Both the please-wait dialog and the chooser dialog are closed on success or
                // failure, and the photo is reloaded from profile_img either way.
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
                if (data.getSuccess()) {
                    AppSyncToast.showToast(context, "Uploaded successfully");
                } else {
                    AppSyncToast.showToast(context, "Uploaded failed");
                }
                Handle_set_profile();
            }
        });
    }

    /**
     * Must run before Handle_set_data and Handle_clcikers, since both dereference these fields.
     */
    private void Handle_init_views() {
        edit_btn = view.findViewById(R.id.edit_btn);
        name_txt = view.findViewById(R.id.name_txt);
        points_txt = view.findViewById(R.id.points_txt);
        id_card = view.findViewById(R.id.id_card);
        share_img = view.findViewById(R.id.share_img);
        profile_img = view.findViewById(R.id.profile_img);
        submit_btn = view.findViewById(R.id.submit_btn);
        refer_liner = view.findViewById(R.id.refer_liner);
        privacy_liner = view.findViewById(R.id.privacy_liner);
        about_us_liner = view.findViewById(R.id.about_us_liner);
        rate_us_liner = view.findViewById(R.id.rate_us_liner);
        logout_liner = view.findViewById(R.id.logout_liner);
        email_txt = view.findViewById(R.id.email_txt);
        referral_txt = view.findViewById(R.id.referral_txt);
    }

    private void Handle_model_login() {
        // A null or empty list leaves Admin.points unchanged. Otherwise the first item's points
        // string is parsed: "120" becomes 120.0 and shows as "120.0". A non-numeric string makes
        // parseDouble throw NumberFormatException.
        ModelLogin.response_data.observe(getViewLifecycleOwner(), (items) -> {
            if (items != null) {
                if (items.size() > 0) {
                    Admin.points = Double.parseDouble(items.get(0).getPoints());
                    Handle_set_data();
                }
            }
        });
    }

    /**
     * The edit dialog stays open until Handle_query_done sees a message containing "update".
     */
    private void Handle_profile_editing() {
        AppSyncCustomDialog.showDialog(context, R.layout.dialog_name_update, R.color.BlackTransparent, true);
        View view2 = AppSyncCustomDialog.view2;
        LinearLayoutCompat liner = view2.findViewById(R.id.liner);
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)
                .delay(00)
                .duration(500)
                .createFor(liner)
                .start();
        ProgressBar prog = view2.findViewById(R.id.prog);
        EditText name_edt = view2.findViewById(R.id.name_edt);
        Button ubdate_btn = view2.findViewById(R.id.ubdate_btn);
        ubdate_btn.setOnClickListener((v) -> {
            String name = name_edt.getText().toString();
            // The name is saved locally before the query result arrives, and the button is hidden
            // behind the progress bar so a second tap cannot send the query twice.
            if (AppSyncTextUtils.check_empty_and_null(name, context, "Please enter name")) {
                prog.setVisibility(View.VISIBLE);
                ubdate_btn.setVisibility(View.GONE);
                Admin.tinyDB.putString("name",name);
                Admin.makeItQuery("update admin_logins set name = '"+escape_sql(name)+"' where id  = "+Admin.tinyDB.getString("userid")+" ", "update");
            }
        });
        ImageView close_img = view2.findViewById(R.id.close_img);
        close_img.setOnClickListener((v) -> {
            AppSyncCustomDialog.stopPleaseWaitDialog(context);
        });
    }

    private void Handle_query_done() {
        // Branches on substrings of the message and checks "insert_redeem" first. A redeem reloads
        // the login data by email, and that reload refreshes points through Handle_model_login.
        // Any message containing "update", including "profile_update", takes the second branch.
        // Other messages such as "zero" only stop the progress dialog.
        Admin.query_done2.observe(getViewLifecycleOwner(), (message) -> {
            if (AppSyncTextUtils.check_empty_and_null(message)) {
                ProgressPleasewait.stop(context);
                if (message.contains("insert_redeem")) {
                    AppSyncToast.showToast(context, "Redeemed Successfully");
                    AppSyncCustomDialog.stopPleaseWaitDialog(context);
                    AppSyncBottomSheetDialog.dismiss(context);
                    ModelLogin.load(Admin.tinyDB.getString("email"));
                } else if (message.contains("update")){
                    AppSyncToast.showToast(context, "Updated Successfully");
                    AppSyncCustomDialog.stopPleaseWaitDialog(context);
                    Handle_set_data();
                }
                // Clears Admin.query_done, not query_done2, which this observer watches.
                Admin.query_done.setValue("");
            }
        });
    }

    /**
     * The adapter is bound to an empty list that the observer fills in place. Modes are fetched
     * only when no earlier result is held. A held list is delivered as soon as the observer
     * attaches, so reopening the sheet fills at once without a new load.
     */
    private void Handle_redeem_mode_selection() {
        AppSyncBottomSheetDialog.showSquared(context, R.layout.bottom_redeem_modes, true);
        View view2 = AppSyncBottomSheetDialog.view2;
        RecyclerView recycler = view2.findViewById(R.id.recycler);
        LinearLayoutCompat please_wait_liner = view2.findViewById(R.id.please_wait_liner);
        ImageView go_back_img = view2.findViewById(R.id.go_back_img);
        TextView title_head_txt = view2.findViewById(R.id.title_head_txt);
        title_head_txt.setText("Select Redeem Mode");
        go_back_img.setOnClickListener((v) -> {
            AppSyncBottomSheetDialog.dismiss(context);
        });
        recycler.setLayoutManager(new LinearLayoutManager(context));
        ArrayList<RedeemModesResponseItem>list=new ArrayList<>();
        RedeemAdapter adapter=new RedeemAdapter(list);
        recycler.setAdapter(adapter);
        if (ModelRedeemModes.response_data.getValue()==null){
            ModelRedeemModes.response_data.setValue(null);
            ModelRedeemModes.load();
        }
        // the sheet opened before leaves its observer here
        ModelRedeemModes.response_data.removeObservers(this);
        // Observed with the fragment, not the view lifecycle, so it outlives the sheet, which is
        // why older observers are removed first. A null value keeps please_wait_liner visible; an
        // empty list closes the sheet with a message.
        ModelRedeemModes.response_data.observe(this, (items) -> {
            if (items != null) {
                please_wait_liner.setVisibility(View.GONE);
                if (items.size() > 0) {
                    list.clear();
                    list.addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    AppSyncBottomSheetDialog.dismiss(context);
                    AppSyncToast.showToast(context, "Failed to load modes\nTry again later");
                }
            }
        });
    }

    /**
     * Static, so it receives its context as a parameter and can run without this fragment
     * instance.
     */
    public static void Handle_enter_upi(Context context) {
        AppSyncCustomDialog.showDialog(context, R.layout.dialog_enter_upi, R.color.BlackTransparent, true);
        View view2 = AppSyncCustomDialog.view2;
        LinearLayoutCompat liner = view2.findViewById(R.id.liner);
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA)
                .repeatCount(0)
                .delay(00)
                .duration(500)
                .createFor(liner)
                .start();
        ProgressBar prog = view2.findViewById(R.id.prog);
        EditText upi_edt = view2.findViewById(R.id.upi_edt);
        Button submit_btn = view2.findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener((v) -> {
            String upi = upi_edt.getText().toString();
            // Sends the whole current Admin.points as the amount, for example 150.0 becomes
            // '150.0', with today's date. A second query then sets the user's points to zero. The
            // second query is sent straight after the first and does not wait for its result.
            if (AppSyncTextUtils.check_empty_and_null(upi, context, "Please enter UPI")) {
                prog.setVisibility(View.VISIBLE);
                submit_btn.setVisibility(View.GONE);

                Admin.makeItQuery("insert into redeem_requests (`upi`, `amount`, `email`, `date`) VALUES ('" + escape_sql(upi) + "', '" + Admin.points + "', '" + Admin.tinyDB.getString("email") + "', '" + AppSyncCurrentDate.getDate() + "');", "insert_redeem");

                Admin.makeItQuery("update admin_logins set points = 0 where id = " + Admin.tinyDB.getString("userid"), "zero");
            }
        });
        ImageView close_img = view2.findViewById(R.id.close_img);
        close_img.setOnClickListener((v) -> {
            AppSyncCustomDialog.stopPleaseWaitDialog(context);
        });
    }

    private void Handle_set_data() {
        // Falls back to "No Name" when the stored name is empty or null, and to a blank when there
        // is no referral code. Points are shown as Admin.points in double form, such as "0.0".
        name_txt.setText("" + (AppSyncTextUtils.check_empty_and_null(Admin.tinyDB.getString("name")) ? Admin.tinyDB.getString("name") : "No Name"));
        email_txt.setText("" + Admin.tinyDB.getString("email"));
        referral_txt.setText("" + (AppSyncTextUtils.check_empty_and_null(Admin.tinyDB.getString("owned_referral")) ? Admin.tinyDB.getString("owned_referral") : ""));
        points_txt.setText(Admin.points + "");
        Handle_set_profile();
    }

    /**
     * With no extras, view models made by this fragment's default factory get no application or
     * saved-state handle.
     */
    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound, then filled, then given listeners, and only then are
        // the observers attached, because their callbacks write to those views.
        view = inflater.inflate(R.layout.profile_fragment, container, false);
        context = getActivity();
        // Publishes this fragment's child fragment manager through the shared Admin field.
        Admin.childFragmentManager = getChildFragmentManager();
        Handle_init_views();
        Handle_set_data();
        Handle_clcikers();
        Handle_file_upload();
        Handle_query_done();
        Handle_model_login();
        return view;
    }

    private void Handle_set_profile() {
        // The placeholder shows while the image loads and when the stored URL is empty or fails to
        // load.
        Glide.with(context)
                .load(Admin.tinyDB.getString("profile_img"))
                .placeholder(R.drawable.image_place_holder)
                .into(profile_img);
    }

    private void Handle_take_picture_from_camera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            // The file name has the form img<random>.jpg in the download folder. Its path is
            // stored before launch so the camera callback can find the photo. If building the path
            // throws, a toast shows the message and photoFile stays null.
            photoFile = new File(AppSyncPaths.get_download_folder_path(context, "img" + AppSyncRandomNumber.generateRandomNumber(4) + ".jpg"));
            currentPhotoPath = photoFile.getAbsolutePath();
        } catch (Exception ex) {
            AppSyncToast.showToast(context, ex.getMessage());
        }
        // The authority string must match a FileProvider declared in the manifest; otherwise
        // getUriForFile throws IllegalArgumentException.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "mt.bihar.help.provider", photoFile));
        StartActivityForResult_for_camera_image.launch(takePictureIntent);
    }
}
