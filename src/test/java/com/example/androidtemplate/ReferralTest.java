/*
 * Tests MainActivity's handling of the signed-in user's row and the referral dialog against the
 * test backend. After login the user row fills tinyDB and the points, and the dialog asking for
 * another user's code appears unless it was closed before or a code was already added. Codes are
 * checked first on the device (empty, own code) and then on the backend (unknown code), and a
 * valid code changes the other user's row. setUp replaces the static LiveData so that only the
 * current test's activities observe it and a non-null value always means this test's data arrived.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Models.ModelLogin;
import com.example.androidtemplate.Models.ModelReferralCheck;
import com.example.androidtemplate.Modules.Admin;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

/** MainActivity's user row and referral dialog. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        // as in a fresh process: no observers left by the (never destroyed) activities of earlier tests
        ModelLogin.response_data = new MutableLiveData<>();
        ModelReferralCheck.response_data = new MutableLiveData<>();
        Admin.query_done = new MutableLiveData<>();
    }

    @Test
    public void userRowLoadsAndAnotherUsersCodeIsAdded() {
        // Logs in the seeded user whose own code is 1234; the dialog is waited for because it
        // appears only after the user row has loaded.
        MainScreenTest.login();
        Dialog dialog = MainScreenTest.waitForDialog(R.id.refer_edt);
        assertEquals("1", Admin.tinyDB.getString("userid"));
        assertEquals("Test User", Admin.tinyDB.getString("name"));
        assertEquals("1234", Admin.tinyDB.getString("owned_referral"));
        assertEquals(backend.url() + "images/sample.png", Admin.tinyDB.getString("profile_img"));
        // Points are a floating value, so the comparison uses a delta of 0.
        assertEquals(50, Admin.points, 0);

        submit(dialog, "5678");
        waitForToast("Referral is successfully added");
        // A code that is accepted closes the dialog.
        assertFalse(dialog.isShowing());
        // Row 2 must gain 10 points and record the submitted code.
        Map<String, Object> friend = backend.rows("SELECT points, referral_added FROM admin_logins WHERE id = 2").get(0);
        assertEquals(10, ((Number) friend.get("points")).intValue());
        assertEquals("5678", friend.get("referral_added"));
    }

    @Test
    public void theNextUserOfTheAppGetsADialogThatWaitsForACode() {
        // A third user with its own code, so that a second, different user can be signed in on the
        // same install.
        backend.update("INSERT INTO admin_logins (email, password, refferal) VALUES ('third@example.com', 'third123', '9012')");
        MainActivity first = MainScreenTest.login();
        submit(MainScreenTest.waitForDialog(R.id.refer_edt), "5678");
        waitForToast("Referral is successfully added");
        ((NavigationView) first.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AppTestSupport.signIn(AppTestSupport.pastSplash(AppTestSupport.next(first)), "third@example.com", "third123");

        // The dialog must appear again for the new user even though the previous user already
        // submitted a code on this install.
        Dialog dialog = MainScreenTest.waitForDialog(R.id.refer_edt);
        // Cleared so the wait below cannot be satisfied by the first user's identical success
        // toast.
        ShadowToast.reset();
        submit(dialog, "5678");
        waitForToast("Referral is successfully added");
        Map<String, Object> friend = backend.rows("SELECT points, referral_added FROM admin_logins WHERE id = 2").get(0);
        // Each added referral gives row 2 another 10 points, so two additions give 20.
        assertEquals(20, ((Number) friend.get("points")).intValue());
        assertEquals("5678", friend.get("referral_added"));
    }

    @Test
    public void emptyOwnAndUnknownCodesAreRefused() {
        MainScreenTest.login();
        Dialog dialog = MainScreenTest.waitForDialog(R.id.refer_edt);
        submit(dialog, "");
        // Empty and own codes are refused before any request, which is why these toasts are read
        // without waiting.
        assertEquals("Please enter referral", ShadowToast.getTextOfLatestToast());
        submit(dialog, "1234");
        assertEquals("Cannot add your own referral", ShadowToast.getTextOfLatestToast());
        submit(dialog, "9999");
        // An unknown code is refused only after a backend round trip, so this toast has to be
        // waited for.
        waitForToast("No such referral code");
        assertTrue(dialog.isShowing());
        // None of the three refused codes may have been stored on any row.
        assertEquals(0L, ((Number) backend.rows("SELECT COUNT(*) AS n FROM admin_logins WHERE referral_added IS NOT NULL").get(0).get("n")).longValue());
    }

    @Test
    public void closedDialogStaysClosedOnTheNextStart() {
        MainScreenTest.login();
        Dialog dialog = MainScreenTest.waitForDialog(R.id.refer_edt);
        dialog.findViewById(R.id.close_img).performClick();
        assertFalse(dialog.isShowing());
        // Closing is remembered in tinyDB, which is what keeps the dialog away on the next start.
        assertTrue(Admin.tinyDB.getBoolean("referral_closed"));

        // A fresh start with the same stored login, standing in for reopening the app.
        MainScreenTest.main(AppTestSupport.start());
        assertNoDialogOnceTheUserRowLoads();
    }

    @Test
    public void alreadyReferredUserGetsNoDialog() {
        backend.update("UPDATE admin_logins SET referral_added = '5678' WHERE id = 1");
        MainScreenTest.login();
        assertNoDialogOnceTheUserRowLoads();
    }

    private static void assertNoDialogOnceTheUserRowLoads() {
        // Without this wait, the missing dialog proves nothing, since the dialog can appear only
        // once the user row has loaded.
        AppTestSupport.waitFor("the user row", () -> ModelLogin.response_data.getValue() != null);
        assertEquals("1", Admin.tinyDB.getString("userid"));
        assertNull(MainScreenTest.showing(R.id.refer_edt));
    }

    private static void submit(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.refer_edt)).setText(code);
        dialog.findViewById(R.id.submit_btn).performClick();
    }

    private static void waitForToast(String text) {
        AppTestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
