// Stand-in for com.appolica.flubber.Flubber (Flubber animation library): the ALPHA preset
// built as a real ObjectAnimator with the given repeat count, delay and duration.
package com.appolica.flubber;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class Flubber {

    /**
     * Only ALPHA exists here, whereas Flubber's own AnimationPreset also has many other presets,
     * such as slide, zoom and shake.
     */
    public enum AnimationPreset {
        ALPHA
    }

    public static Builder with() {
        return new Builder();
    }

    public static class Builder {
        private AnimationPreset preset = AnimationPreset.ALPHA;
        private int repeatCount;
        private int delay;
        private int duration;

        public Builder animation(AnimationPreset preset) {
            this.preset = preset;
            return this;
        }

        public Builder repeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public Builder delay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Animator createFor(View view) {
            // ALPHA is the only preset: fade the view in from transparent.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            animator.setRepeatCount(repeatCount);
            animator.setStartDelay(delay);
            animator.setDuration(duration);
            return animator;
        }
    }
}
