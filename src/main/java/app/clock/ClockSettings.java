/*
 * Plain holder of clock style values, with helpers for the shared "ini" preference file and for
 * per-widget files named "ini" followed by the widget id.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;

public final class ClockSettings {
    public int dialColor;
    public int primaryColor;
    public int secondaryColor;
    public boolean showSecondHand;
    public boolean transparent;
    public int slotTop;
    public int slotBottom;
    public boolean fontBold;
    public int fontIndex;

    public static SharedPreferences getWidgetPrefs(Context ctx, int id) {
        // For example, id 7 opens the file "ini7"; the widget provider reads the tap action from
        // it and clears it when the widget is removed.
        return ctx.getSharedPreferences("ini" + id, Context.MODE_PRIVATE);
    }

    public void save(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("ini", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("color_dial", dialColor);
        ed.putInt("color_primary", primaryColor);
        ed.putInt("color_secondary", secondaryColor);
        ed.putBoolean("show_second_hand", showSecondHand);
        ed.putBoolean("transparent", transparent);
        ed.putInt("slot_top", slotTop);
        ed.putInt("slot_bottom", slotBottom);
        ed.putBoolean("transparent", transparent);
        ed.putBoolean("font_bold", fontBold);
        ed.putInt("font_index", fontIndex);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the activity and widget see the new values immediately.
        ed.apply();
    }
}
