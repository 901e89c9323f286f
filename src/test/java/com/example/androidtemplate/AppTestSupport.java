/*
 * The static helpers share two pieces of state: one BackendServer, started once per JVM and then
 * reused, and the controllers opened since the last backend call. A test calls backend first,
 * which stops every tracked activity, reloads the seed and points Admin.BASE_URL at the server. It
 * then calls launch or start, and next for each screen the app starts. Backend answers arrive on
 * the main looper, so waitFor and settled keep idling it while they poll.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Models.ModelCategories;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.RetrofitClientInstanceGson;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Runs the app as its host would: the backend stand-in, the launcher activity from the manifest,
 * the splash clip's end, and each activity the app starts in turn.
 */
public final class AppTestSupport {

    /**
     * Static, so the server outlives single tests in one JVM; backend() starts it only when it is
     * still null.
     */
    private static BackendServer backend;
    /**
     * Every controller that passes through track. backend() empties the list, while next()
     * destroys finished activities but leaves their controllers in it.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private AppTestSupport() {
    }

    /** The backend stand-in with its seed freshly loaded, and the app pointed at it. */
    public static BackendServer backend() {
        // Stops the previous test's screens first, so their lifecycle-bound observers are inactive
        // before the seed and base URL change.
        closeOpened();
        if (backend == null) {
            backend = BackendServer.start();
        }
        backend.reset();
        Admin.BASE_URL = backend.url();
        ModelCategories.response_data.setValue(null); // the home screen keeps the categories it loaded

        return backend;
    }

    /** Starts the manifest's launcher activity with the given extras (may be null). */
    public static Activity launch(Intent extras) {
        // The same intent a home screen sends, limited to this package, so resolveActivity finds
        // the manifest's launcher entry and no other app's.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity", info);
        if (extras != null) {
            main.putExtras(extras);
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible in one go; track records
            // the controller for later cleanup.
            return track(Robolectric.buildActivity(type, main)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the app, lets the splash clip end, and returns the screen it opens. */
    public static Activity start() {
        return pastSplash(launch(null));
    }

    /** Lets the splash clip end and returns the screen the splash opens. */
    public static Activity pastSplash(Activity splash) {
        VideoView video = splash.findViewById(R.id.video_view);
        // Calls the completion listener that the splash put on its VideoView with a null player,
        // as if the clip had ended; the listener must not rely on its argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return next(splash);
    }

    /** Starts the app and logs the seed user in through the login screen; returns the main screen. */
    public static MainActivity loggedIn() {
        return signIn(start(), "user@example.com", "secret123");
    }

    /** Logs in through the login screen; returns the main screen. */
    public static MainActivity signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_edt)).setText(email);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Polls until the login screen has queued an intent to start; peek leaves it queued, so
        // next can take it.
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) next(login);
    }

    /** Creates and shows the activity that the given one started last. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second call for the same
        // start returns null and fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        // open adds to opened through track, so it must run before this loop; adding during the
        // iteration would throw ConcurrentModificationException.
        Activity next = open(intent);
        // the host destroys the screens that finished, and their observers go with them
        for (ActivityController<? extends Activity> controller : opened) {
            // Controllers already destroyed stay in the list but are skipped here; later, stop
            // leaves them alone because their state is below STARTED.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                stop(controller);
                controller.destroy();
            }
        }
        return next;
    }

    public static Activity open(Intent intent) {
        try {
            // The intent needs an explicit component; for an implicit one getComponent returns
            // null and this line throws a NullPointerException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return track(Robolectric.buildActivity(type, intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The host re-creates the screen from its saved state, as after a rotation; returns the new one. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                // recreate saves state, destroys and rebuilds inside the same controller, so the
                // tracked entry now refers to the new activity.
                return controller.recreate().get();
            }
        }
        throw new AssertionError("not opened here");
    }

    /** How many observers the live data holds. */
    public static int observers(LiveData<?> data) {
        try {
            // Reads LiveData's private mObservers map by reflection; if the lifecycle library
            // renames that field, this fails with an AssertionError.
            Field observers = LiveData.class.getDeclaredField("mObservers");
            observers.setAccessible(true);
            return ((SafeIterableMap<?, ?>) observers.get(data)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until no backend call is running and its answer has been handled. */
    public static void settled() {
        // Waiting for zero running OkHttp calls is not enough, because Retrofit posts its
        // callbacks to the main looper; the final idle runs them.
        Dispatcher calls = ((OkHttpClient) RetrofitClientInstanceGson.getRetrofitInstance().callFactory()).dispatcher();
        waitFor("the running calls", () -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Remembers an activity so that the next test stops it (its observers would still react). */
    public static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    private static void closeOpened() {
        for (ActivityController<? extends Activity> controller : opened) {
            stop(controller);
        }
        opened.clear();
    }

    private static void stop(ActivityController<? extends Activity> controller) {
        // The state is read once, before pause: a RESUMED activity is paused and then, since
        // RESUMED is at least STARTED, stopped too. Created or destroyed activities are left
        // alone.
        Lifecycle.State state = ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
        if (state == Lifecycle.State.RESUMED) {
            controller.pause();
        }
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            controller.stop();
        }
    }

    /** Runs the main looper until the condition holds (answers of the backend arrive on it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Each wait gets fifteen seconds; fail throws, so the loop never runs past the deadline.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idles before checking, so answers already posted are handled first, and the
            // condition can hold on the first pass without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
