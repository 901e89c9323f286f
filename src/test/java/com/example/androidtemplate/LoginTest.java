/*
 * Drives the login flow under Robolectric against the test backend: email and password sign-in,
 * input checks, the skip link, and account-picker sign-in from both the login and signup screens.
 * Each test starts the app through AppTestSupport and taps views by id. It then checks the next
 * started activity, toasts, dialogs and the values kept in Admin.tinyDB. Answers that depend on
 * the backend are awaited with AppTestSupport.waitFor before anything is asserted about them.
 * signInWithAccount is shared by two tests, so the same account flow is checked on both screens.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.androidtemplate.Activities.LoginActivity;
import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Activities.Signup;
import com.example.androidtemplate.Modules.Admin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Kept so signInWithAccount can query admin_logins after the app has written the new user; the
     * same server answers the app's requests.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
    }

    @Test
    public void emailLoginOpensMain() {
        Activity login = AppTestSupport.start();
        // The first start shows the privacy policy in a dialog whose text sits in the platform's
        // message view.
        TextView policy = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(Admin.privacy_policy, policy.getText().toString());

        // The mixed-case email must come back from tinyDB exactly as typed, so the stored value is
        // not lower-cased.
        signIn(login, "User@Example.com", "secret123");
        // Main is started only after the backend answers, so the test polls for a started
        // activity; started() then consumes that intent.
        AppTestSupport.waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        assertTrue(Admin.tinyDB.getBoolean("login"));
        assertEquals("User@Example.com", Admin.tinyDB.getString("email"));
    }

    @Test
    public void loginRejectsBadInputAndShowsPolicyOnce() {
        Activity login = AppTestSupport.start();
        // Dialog count after the first start; a second start must add none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Nothing is logged in or skipped yet, so a second start still lands on the login screen.
        assertEquals(LoginActivity.class, AppTestSupport.start().getClass());
        assertEquals("privacy policy shown again", dialogs, ShadowDialog.getShownDialogs().size());

        signIn(login, "", "wrong");
        // The empty email is rejected locally with a toast, before any request.
        assertEquals("Enter email", ShadowToast.getTextOfLatestToast());
        signIn(login, "user.example.com", "secret123"); // nothing is sent, and the next taps decide alone
        // None of the rejected inputs showed a dialog, so the count is still the one taken after
        // the first start.
        assertEquals("something loaded", dialogs, ShadowDialog.getShownDialogs().size());

        signIn(login, "nobody@example.com", "wrong");
        AppTestSupport.waitFor("no such user", () -> "no such user exit".equals(ShadowToast.getTextOfLatestToast()));
        // Both fields are cleared after the unknown-user answer; the concatenation is empty only
        // if each field is empty.
        assertEquals("", text(login, R.id.email_edt) + text(login, R.id.password_edt));

        signIn(login, "user@example.com", "SECRET123"); // the password with other letter cases
        EditText password = login.findViewById(R.id.password_edt);
        // The error is set when the backend answers, so it is polled; SECRET123 failing shows the
        // password comparison is case-sensitive.
        AppTestSupport.waitFor("password error", () -> password.getError() != null);
        assertEquals("Wrong password", password.getError().toString());
        assertEquals("", password.getText().toString());
        // None of the failed attempts started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void skipOpensMainAndLaterStartsSkipLogin() {
        Activity login = AppTestSupport.start();
        login.findViewById(R.id.skip_txt).performClick();
        assertTrue(Admin.tinyDB.getBoolean("skipped"));
        assertEquals(MainActivity.class.getName(), started(login));
        // With skipped stored, a fresh start goes straight to MainActivity instead of the login
        // screen.
        assertEquals(MainActivity.class, AppTestSupport.start().getClass());
    }

    @Test
    public void accountSignInOnLogin() {
        signInWithAccount(AppTestSupport.start(), "picked@example.com");
    }

    @Test
    public void accountSignInOnSignup() {
        Activity login = AppTestSupport.start();
        login.findViewById(R.id.signup_txt).performClick();
        Activity signup = AppTestSupport.next(login);
        assertEquals(Signup.class, signup.getClass());
        signInWithAccount(signup, "picked@example.com");
    }

    private void signInWithAccount(Activity screen, String account) {
        // The tap starts the platform account chooser for a result, which is then delivered twice
        // below.
        screen.findViewById(R.id.google_img).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(658, asked.requestCode);
        assertTrue(asked.intent.getComponent().getClassName().endsWith("ChooseTypeAndAccountActivity"));
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()); // no account name
        // An OK result without an account name changes nothing: the user stays logged out and the
        // screen stays open.
        assertFalse(Admin.tinyDB.getBoolean("login"));
        assertFalse(screen.isFinishing());
        // The same request is answered again, this time with a name, which logs in and opens main.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
        assertEquals(account, Admin.tinyDB.getString("email"));
        assertTrue(Admin.tinyDB.getBoolean("login"));
        assertEquals(MainActivity.class.getName(), started(screen));
        // The user row is written asynchronously, so it is polled before its referral is read.
        AppTestSupport.waitFor("new user row", () -> !backend.rows("SELECT * FROM admin_logins WHERE email = ?", account).isEmpty());
        List<Map<String, Object>> rows = backend.rows("SELECT refferal FROM admin_logins WHERE email = ?", account);
        assertEquals(1, rows.size());
        // Exactly one row exists for the email, and its refferal value is four digits, e.g. "1234"
        // matches \d{4}.
        assertTrue(String.valueOf(rows.get(0).get("refferal")).matches("\\d{4}"));
    }

    /**
     * Fills both fields and taps the button; validation and requests are left to the activity, so
     * callers wait for the outcome themselves.
     */
    private static void signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_edt)).setText(email);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next one;
        // with nothing started, getComponent throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
