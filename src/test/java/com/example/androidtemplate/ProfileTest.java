/*
 * Tests the profile fragment opened from the bottom bar of a logged-in main screen. It covers the
 * shown details, the name edit, redeeming points, picture uploads from gallery and camera, sharing
 * the id card, the menu links and logout. Each test calls openProfile first, which waits for the
 * login data before tapping the bar, and then checks views, toasts and backend rows. Dialog
 * contents are reached through the static view2 fields of AppSyncCustomDialog and
 * AppSyncBottomSheetDialog. setUp clears static caches and LiveData values that would otherwise
 * carry over between tests.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Activities.SplashscreenActivity;
import com.example.androidtemplate.Models.ModelFileUpload;
import com.example.androidtemplate.Models.ModelLogin;
import com.example.androidtemplate.Models.ModelRedeemModes;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Reqs.ServerResponse;
import com.google.gson.Gson;
import com.teamup.app_sync.AppSyncBottomSheetDialog;
import com.teamup.app_sync.AppSyncCustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The three permissions asked for together, in this order, when a picture or the share is
     * requested.
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private BackendServer backend;
    /**
     * Set by openProfile; text() and the tests read views through it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        // FileProvider keeps the folders of the first test that used it; each test has new ones
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the profile reads query answers from query_done2 but never empties it: no answer of an earlier test
        Admin.query_done2.setValue("");
    }

    /** Starts the app, logs in as the seeded user and opens the profile from the bottom bar. */
    private void openProfile() {
        main = AppTestSupport.loggedIn();
        // Waiting for the login data before the tap means the fragment opens with the user's row;
        // the name view exists only once the profile is on screen.
        AppTestSupport.waitFor("the user's row", () -> ModelLogin.response_data.getValue() != null);
        main.findViewById(R.id.profile_liner).performClick();
        AppTestSupport.waitFor("the profile", () -> main.findViewById(R.id.name_txt) != null);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void waitForToast(String text) {
        // showedToast matches any toast shown so far, not only the latest, so a later toast cannot
        // hide the one awaited.
        AppTestSupport.waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Taps the profile picture, then the given card of its dialog; returns the intent started for a result. */
    private Intent pictureFrom(int card) {
        main.findViewById(R.id.profile_img).performClick();
        // The permission request is checked first; the tapped card then starts the picker or the
        // camera for a result.
        assertArrayEquals(ASKED, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        AppSyncCustomDialog.view2.findViewById(card).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** The upload toast, and the picture shown from the backend, which serves the uploaded file. */
    private void assertUploaded(String name) throws Exception {
        waitForToast("Uploaded successfully");
        // The stored picture URL is BASE_URL plus images/ plus the file name.
        String url = Admin.BASE_URL + "images/" + name;
        assertEquals(url, Admin.tinyDB.getString("profile_img"));
        // The compressed copy in the public Pictures folder must equal the bytes the backend
        // serves, so that copy is the one uploaded.
        File compressed = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(compressed.toPath()), in.readAllBytes());
        }
    }

    private static byte[] samplePng() throws Exception {
        // The sample image bundled with the backend's resources serves as both the picked and the
        // captured photo.
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/images/sample.png")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void showsTheDetailsOfTheLogin() {
        openProfile();
        assertEquals("Test User", text(R.id.name_txt));
        assertEquals("user@example.com", text(R.id.email_txt));
        assertEquals("1234", text(R.id.referral_txt));
        // The seeded user has 50 points, shown as a decimal, "50.0".
        assertEquals("50.0", text(R.id.points_txt));

        // Opening the profile again must add no observer to query_done2 or to the login data.
        int answers = AppTestSupport.observers(Admin.query_done2), logins = AppTestSupport.observers(ModelLogin.response_data);
        main.findViewById(R.id.profile_liner).performClick(); // the profile opened again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answers, AppTestSupport.observers(Admin.query_done2));
        assertEquals(logins, AppTestSupport.observers(ModelLogin.response_data));
    }

    @Test
    public void noNameShowsNoName() {
        // With a NULL name, the profile shows the fallback text.
        backend.update("UPDATE admin_logins SET name = NULL WHERE id = 1");
        openProfile();
        assertEquals("No Name", text(R.id.name_txt));
    }

    @Test
    public void editsTheName() {
        openProfile();
        main.findViewById(R.id.edit_btn).performClick();
        View dialog = AppSyncCustomDialog.view2;
        dialog.findViewById(R.id.ubdate_btn).performClick();
        // An empty name is rejected locally before any request.
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.name_edt)).setText("Asha O'Neil");
        // The name with an apostrophe reaches the database unchanged, the view updates and the
        // dialog closes.
        dialog.findViewById(R.id.ubdate_btn).performClick();
        waitForToast("Updated Successfully");
        assertEquals("Asha O'Neil", text(R.id.name_txt));
        assertEquals("Asha O'Neil", backend.rows("SELECT name FROM admin_logins WHERE id = 1").get(0).get("name"));
        assertFalse(dialog.isShown());
    }

    @Test
    public void redeemsThePointsToAUpiId() {
        // Cleared so the sheet loads the modes from the backend instead of a value left by an
        // earlier test.
        ModelRedeemModes.response_data.setValue(null);
        openProfile();
        main.findViewById(R.id.refer_liner).performClick();
        RecyclerView modes = AppSyncBottomSheetDialog.view2.findViewById(R.id.recycler);
        // Rows are created only after the modes arrive, so the child count is polled.
        AppTestSupport.waitFor("the modes", () -> modes.getChildCount() == 3);
        assertEquals("Google Pay", ((TextView) modes.getChildAt(2).findViewById(R.id.title_txt)).getText().toString());
        modes.getChildAt(0).performClick();

        View upi = AppSyncCustomDialog.view2;
        upi.findViewById(R.id.submit_btn).performClick();
        // An empty UPI id is rejected locally.
        assertEquals("Please enter UPI", ShadowToast.getTextOfLatestToast());
        ((EditText) upi.findViewById(R.id.upi_edt)).setText("user@okbank");
        upi.findViewById(R.id.submit_btn).performClick();
        waitForToast("Redeemed Successfully");
        // After success the shown points drop from 50.0 to 0.0, which needs the user's row read
        // again.
        AppTestSupport.waitFor("the points shown again", () -> text(R.id.points_txt).equals("0.0"));

        Map<String, Object> request = backend.rows("SELECT * FROM redeem_requests").get(0);
        assertEquals("user@okbank", request.get("upi"));
        // The request keeps the whole balance as text, "50.0", while the user's points column
        // becomes the number 0.
        assertEquals("50.0", request.get("amount"));
        assertEquals("user@example.com", request.get("email"));
        assertEquals(LocalDate.now().toString(), request.get("date").toString());
        assertEquals(0, backend.rows("SELECT points FROM admin_logins WHERE id = 1").get(0).get("points"));
        assertFalse(AppSyncBottomSheetDialog.view2.isShown());
        assertFalse(upi.isShown());
    }

    @Test
    public void noRedeemModesClosesTheSheet() {
        backend.update("DELETE FROM redeem_modes");
        // With no modes served, the sheet shows the failure toast and closes.
        ModelRedeemModes.response_data.setValue(null);
        openProfile();
        main.findViewById(R.id.refer_liner).performClick();
        waitForToast("Failed to load modes\nTry again later");
        assertFalse(AppSyncBottomSheetDialog.view2.isShown());
    }

    @Test
    public void uploadsAPictureFromTheGallery() throws Exception {
        openProfile();
        Intent pick = pictureFrom(R.id.gallery_card);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file is written under the app's files dir and returned as a file URI in the
        // result data.
        File picked = new File(main.getFilesDir(), "photo.png");
        Files.write(picked.toPath(), samplePng());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertUploaded("photo.png");
        // img_url is written after the upload answer, so it is polled.
        AppTestSupport.waitFor("the stored picture", () -> "photo.png".equals(backend.rows("SELECT img_url FROM admin_logins WHERE id = 1").get(0).get("img_url")));

        // a refused upload
        ModelFileUpload.response_data.setValue(new Gson().fromJson("{\"success\":false}", ServerResponse.class));
        // A failed response posted straight into the upload LiveData makes its observer show the
        // failure toast.
        assertEquals("Uploaded failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadsAPictureFromTheCamera() throws Exception {
        openProfile();
        Intent capture = pictureFrom(R.id.camera_card);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target comes from the FileProvider with this authority; the test writes the
        // sample into it, as the camera would.
        assertEquals("mt.bihar.help.provider", output.getAuthority());
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(samplePng());
        }
        // The result carries no data, so the picture must be read from the EXTRA_OUTPUT target.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        String name = output.getLastPathSegment();
        assertUploaded(name);
        // Read without polling because assertUploaded has already waited for the upload toast.
        assertEquals(name, backend.rows("SELECT img_url FROM admin_logins WHERE id = 1").get(0).get("img_url"));
    }

    @Test
    public void sharesTheIdCardOnlyWithStoragePermission() throws Exception {
        openProfile();
        main.findViewById(R.id.share_img).performClick();
        assertArrayEquals(ASKED, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Without storage permission the tap only requests permissions, which Robolectric records
        // as an ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        // Only the two storage permissions are granted; the share works without CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.share_img).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        View card = main.findViewById(R.id.id_card);
        try (InputStream in = main.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            Bitmap image = BitmapFactory.decodeStream(in);
            // The shared image is the id card drawn at its view size, e.g. a 300 by 200 card gives
            // a 300x200 bitmap.
            assertEquals(card.getWidth() + "x" + card.getHeight(), image.getWidth() + "x" + image.getHeight());
        }
    }

    @Test
    public void privacyRateUsAboutUsAndLogout() {
        openProfile();
        main.findViewById(R.id.privacy_liner).performClick();
        assertEquals("https://privacy.example/app-privacy-policy.html", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.rate_us_liner).performClick();
        // The rate link opens the store page for the mt.bihar.help package.
        assertEquals("https://play.google.com/store/apps/details?id=mt.bihar.help", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.about_us_liner).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // About us shows Admin.about_us_message in a platform dialog.
        assertEquals(Admin.about_us_message, message.getText().toString());

        // Logout clears the login flag and email, finishes main and restarts at the splash screen.
        main.findViewById(R.id.logout_liner).performClick();
        assertFalse(Admin.tinyDB.getBoolean("login"));
        assertEquals("", Admin.tinyDB.getString("email"));
        assertTrue(main.isFinishing());
        assertEquals(SplashscreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
