package com.example.androidtemplate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start on its host here (Robolectric), not part of the default test run:
 * starts the backend stand-in, launches the launcher activity, ends the splash clip, follows the
 * screen the app opens, then prints that screen with its texts and saves it as target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        System.out.println("backend stand-in at " + AppTestSupport.backend().url());
        Activity screen = AppTestSupport.start();
        // A fixed wall-clock wait, because no single condition fits every screen the app may open;
        // waitFor keeps idling the looper, so backend answers still arrive.
        long settled = System.currentTimeMillis() + 3000;
        AppTestSupport.waitFor("the screen's data", () -> System.currentTimeMillis() > settled);
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("texts: " + texts);

        // createBitmap throws if width or height is 0, so the root must already be laid out;
        // NATIVE graphics mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // The return comes before the child loop, so a hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String hint = ((TextView) view).getHint() == null ? "" : ((TextView) view).getHint().toString();
            if (text.length() > 0 || !hint.isEmpty()) {
                // Text wins over hint: an empty field with a hint is listed as "[hint]", and a
                // view with neither is left out.
                texts.add(text.length() > 0 ? text.toString() : "[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
