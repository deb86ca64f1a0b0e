/*
 * Scales both clock indicator texts to the clock frame width on every layout pass, and on Android
 * 8 and later also sets uniform auto-size bounds.
 */
package app.clock;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextClock;

import style_7.advancedanalogclock7.R;

public final class IndicatorResizeListener implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        // Indicator text size follows the clock frame width
        int textSize = Math.round((r - l) * 0.175f);
        TextClock top = v.findViewById(R.id.top_indicator);
        top.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextClock bottom = v.findViewById(R.id.bottom_indicator);
        bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For 70 px the range is 7 to 70 px; Math.max keeps both bounds at least 1 when the
            // width is 0, since auto-size requires positive sizes.
            TextClockSizer.applyUniformAutoSize(
                top, Math.max(1, Math.round(textSize * 0.1f)), Math.max(textSize, 1)
            );
            TextClockSizer.applyUniformAutoSize(
                bottom, Math.max(1, Math.round(textSize * 0.1f)), Math.max(textSize, 1)
            );
        }
    }
}
