/*
 * Closes the given full-screen activity on any click of the view this listener is attached to.
 */
package app.clock;

import android.view.View;

import style_7.advancedanalogclock7.ActivityFullScreen;

public final class FinishOnClickListener implements View.OnClickListener {
    public final ActivityFullScreen activity;

    public FinishOnClickListener(ActivityFullScreen a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
