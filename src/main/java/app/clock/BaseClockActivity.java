/*
 * Shows a live analog clock preview and styles it from saved settings. onCreate fills the shared
 * settings object with defaults, overlays any values stored in the "ini" preferences, then calls
 * applySettings. applySettings pushes colors, fonts, indicator formats and background visibility
 * into the views inside clockFrame. Listeners change fields of settings and call applySettings
 * again to refresh the preview. The defaults and preference keys here match those read by the
 * widget provider.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextClock;

import style_7.advancedanalogclock7.FrameLayoutMy;
import style_7.advancedanalogclock7.R;

public abstract class BaseClockActivity extends Activity {
    /**
     * Mutable style state shared with listeners such as the font and color pickers, which edit it
     * and then call applySettings.
     */
    public final ClockSettings settings = new ClockSettings();
    public FrameLayoutMy clockFrame;

    public final void applySettings() {
        // Rows are indexed by slot number, with column 0 holding the 12-hour pattern and column 1
        // the 24-hour pattern, so slotTop and slotBottom must be valid row indexes.
        String[][] formats = AppHelper.loadInfoFormats(this);
        // fontIndex 0 picks sans serif, 1 serif, and any other value monospace; fontBold switches
        // the style to bold.
        Typeface typeface = Typeface.create(
            settings.fontIndex == 0 ? Typeface.SANS_SERIF :
                settings.fontIndex == 1 ? Typeface.SERIF :
                    Typeface.MONOSPACE,
            settings.fontBold ? Typeface.BOLD : Typeface.NORMAL
        );

        TextClock top = clockFrame.findViewById(R.id.top_indicator);
        top.setTextColor(settings.secondaryColor);
        top.setAlpha(0.5f);
        top.setFormat12Hour(formats[settings.slotTop][0]);
        top.setFormat24Hour(formats[settings.slotTop][1]);
        top.setTypeface(typeface);

        TextClock bottom = clockFrame.findViewById(R.id.bottom_indicator);
        bottom.setTextColor(settings.secondaryColor);
        bottom.setAlpha(0.5f);
        bottom.setFormat12Hour(formats[settings.slotBottom][0]);
        bottom.setFormat24Hour(formats[settings.slotBottom][1]);
        bottom.setTypeface(typeface);

        View back = clockFrame.findViewById(R.id.back);
        back.setVisibility(
            settings.transparent ? View.GONE : View.VISIBLE
        );

        AnalogClock clock = clockFrame.findViewById(R.id.analog_clock);

        // The AnalogClock tint setters exist only from Android 12, so on older versions the dial,
        // hands and backing image keep their layout colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ((ImageView) back).setImageTintList(
                ColorStateList.valueOf(settings.dialColor)
            );
            clock.setDialTintList(
                ColorStateList.valueOf(settings.primaryColor)
            );
            clock.setMinuteHandTintList(
                ColorStateList.valueOf(settings.primaryColor)
            );
            clock.setHourHandTintList(
                ColorStateList.valueOf(settings.primaryColor)
            );
            // A hidden second hand is tinted fully transparent rather than removed from the view.
            clock.setSecondHandTintList(
                ColorStateList.valueOf(
                    settings.showSecondHand ? settings.secondaryColor :
                        Color.TRANSPARENT
                )
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the content view already set, since findViewById would otherwise return null; a
        // subclass must set its layout before calling this.
        findViewById(R.id.fl_main).setBackgroundColor(0xfff0f0f0);
        clockFrame = findViewById(R.id.fl_clock);
        clockFrame.addOnLayoutChangeListener(new IndicatorResizeListener());
        // Defaults used when a key is absent from preferences; they equal the fallbacks in
        // ClockWidgetProvider.onUpdate, so the preview and the widget start out alike.
        settings.dialColor = 0xfff8f8f8;
        settings.primaryColor = 0xff404040;
        settings.secondaryColor = 0xfff00000;
        settings.showSecondHand = true;
        settings.transparent = false;
        settings.slotTop = 2;
        settings.slotBottom = 1;
        settings.fontBold = true;
        settings.fontIndex = 0;

        SharedPreferences sp = getSharedPreferences("ini", Context.MODE_PRIVATE);

        settings.dialColor = sp.getInt("color_dial", settings.dialColor);
        settings.primaryColor = sp.getInt("color_primary", settings.primaryColor);
        settings.secondaryColor = sp.getInt("color_secondary", settings.secondaryColor);
        settings.showSecondHand = sp.getBoolean("show_second_hand", settings.showSecondHand);
        settings.transparent = sp.getBoolean("transparent", settings.transparent);
        settings.slotTop = sp.getInt("slot_top", settings.slotTop);
        settings.slotBottom = sp.getInt("slot_bottom", settings.slotBottom);
        settings.fontBold = sp.getBoolean("font_bold", settings.fontBold);
        settings.fontIndex = sp.getInt("font_index", settings.fontIndex);
        applySettings();
    }
}
