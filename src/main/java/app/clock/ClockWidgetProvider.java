/*
 * Renders home screen clock widgets from the same saved style the preview activity uses. onUpdate
 * reads the "ini" preferences once, then builds a RemoteViews tree for each widget id. Each tree
 * gets the subclass layout, a face layout picked by font, text colors and sizes, indicator
 * formats, Android 12 tints, and a tap action read from that widget's own preference file.
 * onDeleted clears those per-widget files. Subclasses supply only the layout id and a dimension
 * that sets the indicator text size.
 */
package app.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.provider.AlarmClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import style_7.advancedanalogclock7.BroadcastReceiverMy;
import style_7.advancedanalogclock7.R;

public abstract class ClockWidgetProvider extends AppWidgetProvider {
    /**
     * Outer widget layout, which must contain a container with id fl_root to receive the face
     * layout.
     */
    public abstract int getLayoutId();

    /**
     * Dimension resource used as the size reference for indicator text.
     */
    public abstract int getSizeDimenId();

    @Override
    public final void onUpdate(Context ctx, AppWidgetManager mgr, int[] widgetIds) {
        SharedPreferences sp = ctx.getSharedPreferences("ini", Context.MODE_PRIVATE);
        int dial = sp.getInt("color_dial", 0xfff8f8f8);
        int primary = sp.getInt("color_primary", 0xff404040);
        int secondary = sp.getInt("color_secondary", 0xfff00000);
        boolean hasSecond = sp.getBoolean("show_second_hand", true);
        boolean transparent = sp.getBoolean("transparent", false);
        int topIdx = sp.getInt("slot_top", 2);
        int bottomIdx = sp.getInt("slot_bottom", 1);
        boolean fontBold = sp.getBoolean("font_bold", true);
        int fontIndex = sp.getInt("font_index", 0);
        String[][] formats = AppHelper.loadInfoFormats(ctx);
        // Indicator text is 17.5% of the dimension; for a 200 px dimension this rounds to 35 px.
        int textSize = Math.round(
            ctx.getResources().getDimensionPixelSize(getSizeDimenId()) * 0.175f
        );

        for (int i : widgetIds) {
            RemoteViews rv = new RemoteViews(ctx.getPackageName(), getLayoutId());
            // Clock face layout chosen by font and weight
            int faceLayout = ctx.getResources().getIdentifier(
                "widget_" + fontIndex + (fontBold ? "_bold" : ""),
                "layout", ctx.getPackageName()
            );
            RemoteViews child = new RemoteViews(ctx.getPackageName(), faceLayout);
            // Clearing first keeps repeated updates from stacking face layouts inside fl_root.
            rv.removeAllViews(R.id.fl_root);
            rv.addView(R.id.fl_root, child);
            // Indicators use the secondary color at half opacity
            int indicatorColor = secondary & 0x80ffffff;
            rv.setTextColor(R.id.top_indicator, indicatorColor);
            rv.setTextColor(R.id.bottom_indicator, indicatorColor);
            rv.setTextViewTextSize(R.id.top_indicator, TypedValue.COMPLEX_UNIT_PX, textSize);
            rv.setTextViewTextSize(R.id.bottom_indicator, TypedValue.COMPLEX_UNIT_PX, textSize);
            rv.setViewVisibility(
                R.id.back,
                transparent ? View.GONE : View.VISIBLE
            );
            // The TextClock format setters are invoked by name through RemoteViews, using column 0
            // for 12-hour and column 1 for 24-hour patterns.
            rv.setCharSequence(R.id.top_indicator, "setFormat12Hour", formats[topIdx][0]);
            rv.setCharSequence(R.id.top_indicator, "setFormat24Hour", formats[topIdx][1]);
            rv.setCharSequence(R.id.bottom_indicator, "setFormat12Hour", formats[bottomIdx][0]);
            rv.setCharSequence(R.id.bottom_indicator, "setFormat24Hour", formats[bottomIdx][1]);
            // Tints are only recorded on Android 12 and later, matching the preview activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WidgetTint.applyBackTint(
                    rv, ColorStateList.valueOf(dial)
                );
                WidgetTint.applyDialTint(
                    rv, ColorStateList.valueOf(primary)
                );
                WidgetTint.applyMinuteHandTint(
                    rv, ColorStateList.valueOf(primary)
                );
                WidgetTint.applyHourHandTint(
                    rv, ColorStateList.valueOf(primary)
                );
                WidgetTint.applySecondHandTint(
                    rv, ColorStateList.valueOf(hasSecond ? secondary : Color.TRANSPARENT)
                );
            }

            PendingIntent pi;
            // Per-widget tap action, default 2: 0 gives no action, 1 a broadcast to
            // BroadcastReceiverMy, 2 the app's launch intent, 3 the next alarm's show intent, and
            // any other value the system alarms list.
            int actionByTap = ClockSettings.getWidgetPrefs(ctx, i).getInt("action_by_tap_index", 2);
            switch (actionByTap) {
                case 0 -> pi = null;
                default -> pi = PendingIntent.getActivity(
                    ctx, 0,
                    new Intent(AlarmClock.ACTION_SHOW_ALARMS)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_IMMUTABLE
                );
                case 1 -> pi = PendingIntent.getBroadcast(
                    ctx, 0,
                    new Intent(ctx, BroadcastReceiverMy.class),
                    PendingIntent.FLAG_IMMUTABLE
                );
                case 2 -> pi = PendingIntent.getActivity(
                    ctx, 0,
                    ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()),
                    PendingIntent.FLAG_IMMUTABLE
                );
                case 3 -> {
                    AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                    AlarmManager.AlarmClockInfo aci = am.getNextAlarmClock();
                    // With no scheduled alarm, or when the alarm has no show intent, this falls
                    // back to the alarms list.
                    PendingIntent intent = aci == null ? null : aci.getShowIntent();
                    if (intent == null) {
                        intent = PendingIntent.getActivity(
                            ctx, 0,
                            new Intent(AlarmClock.ACTION_SHOW_ALARMS)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            PendingIntent.FLAG_IMMUTABLE
                        );
                    }
                    pi = intent;
                }
            }
            // A null intent here leaves fl_root without a tap action.
            rv.setOnClickPendingIntent(R.id.fl_root, pi);
            mgr.updateAppWidget(i, rv);
        }
    }

    @Override
    public final void onDeleted(Context ctx, int[] widgetIds) {
        super.onDeleted(ctx, widgetIds);
        // Each removed widget's preference file is emptied, so no stored tap action remains for
        // that id.
        for (int i : widgetIds) {
            SharedPreferences sp = ClockSettings.getWidgetPrefs(ctx, i);
            SharedPreferences.Editor ed = sp.edit();
            ed.clear();
            ed.apply();
        }
    }
}
