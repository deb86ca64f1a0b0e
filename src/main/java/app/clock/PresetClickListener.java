/*
 * On a preset cell click, moves the sliders to the color in the cell's tag and rebuilds the shade
 * row around that hue.
 */
package app.clock;

import android.view.View;

public final class PresetClickListener implements View.OnClickListener {
    public final ColorPickerDialog owner;

    public PresetClickListener(ColorPickerDialog c) {
        owner = c;
    }

    @Override
    public void onClick(View v) {
        int c = (int) v.getTag();
        owner.animateToColor(c);
        owner.updateGradientViews(c);
    }
}
