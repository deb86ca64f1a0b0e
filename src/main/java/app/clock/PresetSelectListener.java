/*
 * On a shade cell click, animates the sliders to that shade and leaves the shade row unchanged.
 */
package app.clock;

import android.view.View;

public final class PresetSelectListener implements View.OnClickListener {
    public final ColorPickerDialog owner;

    public PresetSelectListener(ColorPickerDialog c) {
        owner = c;
    }

    @Override
    public void onClick(View v) {
        int c = (int) v.getTag();
        owner.animateToColor(c);
    }
}
