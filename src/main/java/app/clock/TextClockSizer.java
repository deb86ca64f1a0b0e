/*
 * Sets uniform auto-size text on a TextClock in pixels with 1 px steps; the call exists only from
 * Android 8, so callers check the version first.
 */
package app.clock;

import android.util.TypedValue;
import android.widget.TextClock;

public abstract class TextClockSizer {
    public static void applyUniformAutoSize(TextClock tc, int min, int max) {
        tc.setAutoSizeTextTypeUniformWithConfiguration(
            min, max, 1, TypedValue.COMPLEX_UNIT_PX
        );
    }
}
