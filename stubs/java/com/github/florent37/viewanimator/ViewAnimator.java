// Stand-in for com.github.florent37.viewanimator.ViewAnimator (ViewAnimator library): the chained
// presets the app uses, played together as real property animations in one AnimatorSet.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private interface Part {
        List<Animator> build(View view);
    }

    private final View view;
    private final List<Part> parts = new ArrayList<>();
    private boolean waitForHeight;
    private long duration = 3000;

    private ViewAnimator(View view) {
        this.view = view;
    }

    /**
     * Takes one view and returns this class; the library's animate takes several views and returns
     * an AnimationBuilder, whose start gives the ViewAnimator.
     */
    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator waitForHeight() {
        waitForHeight = true;
        return this;
    }

    public ViewAnimator rotation(float... rotation) {
        return add(v -> List.of(ObjectAnimator.ofFloat(v, "rotation", rotation)));
    }

    public ViewAnimator flash() {
        return add(v -> List.of(ObjectAnimator.ofFloat(v, "alpha", 1f, 0f, 1f, 0f, 1f)));
    }

    public ViewAnimator flipHorizontal() {
        return add(v -> List.of(ObjectAnimator.ofFloat(v, "rotationY", 0f, 360f)));
    }

    public ViewAnimator slideRightIn() {
        // The width is read when the animation starts, so a laid-out view slides in from its own width.
        return add(v -> List.of(
                ObjectAnimator.ofFloat(v, "translationX", v.getWidth(), 0f),
                ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)));
    }

    public ViewAnimator newsPaper() {
        return add(v -> List.of(
                ObjectAnimator.ofFloat(v, "scaleX", 0.1f, 0.5f, 1f),
                ObjectAnimator.ofFloat(v, "scaleY", 0.1f, 0.5f, 1f),
                ObjectAnimator.ofFloat(v, "rotation", 0f, 360f)));
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator start() {
        if (waitForHeight && view.getHeight() == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    play();
                    return true;
                }
            });
        } else {
            play();
        }
        return this;
    }

    private ViewAnimator add(Part part) {
        parts.add(part);
        return this;
    }

    private void play() {
        List<Animator> animators = new ArrayList<>();
        for (Part part : parts) {
            animators.addAll(part.build(view));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.start();
    }
}
