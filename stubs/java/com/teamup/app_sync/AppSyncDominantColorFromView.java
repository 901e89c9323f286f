// Stand-in for com.teamup.app_sync.AppSyncDominantColorFromView: loads an image with Glide and reports its average colour.
package com.teamup.app_sync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class AppSyncDominantColorFromView {

    public interface Colors {
        void got_a_color(int color);
    }

    public static void getDominantColor(Context context, String imageUrl) {
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int color = averageColor(bitmap);
                if (context instanceof Colors) {
                    ((Colors) context).got_a_color(color);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    static int averageColor(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0;
        for (int p : pixels) {
            r += Color.red(p);
            g += Color.green(p);
            b += Color.blue(p);
        }
        int n = Math.max(pixels.length, 1);
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }
}
