/*
 * Records tint calls on RemoteViews for the widget's backing image and for the clock dial and
 * hands, each applied by method name when the host renders the widget.
 * RemoteViews.setColorStateList exists only from Android 12, so callers guard on that version.
 * Each name must match a public tint setter on the target view.
 */
package app.clock;

import android.content.res.ColorStateList;
import android.widget.RemoteViews;

import style_7.advancedanalogclock7.R;

public abstract class WidgetTint {
    public static void applyBackTint(RemoteViews rv, ColorStateList c) {
        rv.setColorStateList(R.id.back, "setImageTintList", c);
    }

    public static void applyDialTint(RemoteViews rv, ColorStateList c) {
        rv.setColorStateList(R.id.analog_clock, "setDialTintList", c);
    }

    public static void applyMinuteHandTint(RemoteViews rv, ColorStateList c) {
        rv.setColorStateList(R.id.analog_clock, "setMinuteHandTintList", c);
    }

    public static void applyHourHandTint(RemoteViews rv, ColorStateList c) {
        rv.setColorStateList(R.id.analog_clock, "setHourHandTintList", c);
    }

    public static void applySecondHandTint(RemoteViews rv, ColorStateList c) {
        rv.setColorStateList(R.id.analog_clock, "setSecondHandTintList", c);
    }
}
