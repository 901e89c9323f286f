/*
 * Tests the sign-up screen reached from the login screen. A valid sign-up stores the login flags
 * and profile in tinyDB at once, opens MainActivity and finishes, while the backend row is written
 * asynchronously and so is waited for. Invalid input is checked in a fixed order, one field at a
 * time, and must neither open anything nor mark the user as logged in. The inputs include a quote
 * and a backslash to check that they reach the stored row unchanged.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Modules.Admin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
    }

    @Test
    public void signUpStoresUserAndOpensMain() {
        Activity signup = openSignup();
        // The apostrophe in the name and the backslash-quote in the password must survive the
        // round trip to the database as typed.
        signUp(signup, "Sam O'Neil", "sam@example.com", "pass\\'1");
        assertTrue(Admin.tinyDB.getBoolean("login"));
        assertEquals("Sam O'Neil", Admin.tinyDB.getString("name"));
        assertEquals("sam@example.com", Admin.tinyDB.getString("email"));
        // The local state and the switch to MainActivity are checked at once, while the database
        // row needs the wait below because it is written in the background.
        assertEquals(MainActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signup.isFinishing());
        // The query passes the email as a bound parameter, so the check does not depend on
        // quoting.
        AppTestSupport.waitFor("new user row", () -> !backend.rows("SELECT * FROM admin_logins WHERE email = ?", "sam@example.com").isEmpty());
        List<Map<String, Object>> rows = backend.rows("SELECT * FROM admin_logins WHERE email = ?", "sam@example.com");
        assertEquals("Sam O'Neil", rows.get(0).get("name"));
        assertEquals("pass\\'1", rows.get(0).get("password"));
    }

    @Test
    public void signUpRejectsBadInput() {
        Activity signup = openSignup();
        signUp(signup, "Sam", "sam.example.com", "pass1");
        // A malformed email is reported both in a dialog and as an error on the email field.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Email seems wrong..!!", message.getText().toString());
        assertEquals("Valid email needed", ((EditText) signup.findViewById(R.id.email_edt)).getError().toString());

        // The same screen is reused; each call fixes the earlier fault and leaves one empty field,
        // so each toast shows which check comes next.
        signUp(signup, "Sam", "sam@example.com", "");
        assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
        signUp(signup, "", "sam@example.com", "pass1");
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        // No attempt may have left the sign-up screen or set the login flag.
        assertNull(shadowOf(signup).getNextStartedActivity());
        assertFalse(Admin.tinyDB.getBoolean("login"));
    }

    private static Activity openSignup() {
        // The first screen on a fresh start is the login screen, from which the sign-up link opens
        // the screen under test.
        Activity login = AppTestSupport.start();
        login.findViewById(R.id.signup_txt).performClick();
        return AppTestSupport.next(login);
    }

    private static void signUp(Activity signup, String name, String email, String password) {
        ((EditText) signup.findViewById(R.id.name_edt)).setText(name);
        ((EditText) signup.findViewById(R.id.email_edt)).setText(email);
        ((EditText) signup.findViewById(R.id.password_edt)).setText(password);
        signup.findViewById(R.id.signup_btn).performClick();
    }
}
