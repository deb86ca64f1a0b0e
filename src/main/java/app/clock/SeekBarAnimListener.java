/*
 * Copies each animated integer from a ValueAnimator into one seek bar's progress, so the bar moves
 * smoothly and fires its change listener on every frame.
 */
package app.clock;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public final class SeekBarAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressBar bar;

    public SeekBarAnimListener(SeekBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with ofInt, as animateToColor does.
        bar.setProgress((int) animation.getAnimatedValue());
    }
}
