/*
 * Handles the OK button of the color dialog. It stores the slider color into the field of the
 * hosting activity's settings chosen by the dialog's request code, retints the three color buttons
 * and refreshes the preview.
 */
package app.clock;

import android.content.DialogInterface;

import style_7.advancedanalogclock7.R;
import style_7.advancedanalogclock7.SetColor;

public final class ColorPickOkListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog owner;

    public ColorPickOkListener(ColorPickerDialog c) {
        owner = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ColorPickerCallback activity = (ColorPickerCallback) owner.getActivity();
        // The dialog may already be detached from its activity, in which case the pick is dropped.
        if (activity == null)
            return;
        int requestCode = owner.requestCode;
        int color = owner.getPickedColor();
        // The host must be a SetColor as well as a ColorPickerCallback, or these casts throw.
        SetColor setColor = (SetColor) activity;
        ClockSettings s = setColor.settings;

        // Request codes are compared with the view ids dial, primary and secondary; an unmatched
        // code changes no color but still retints and reapplies.
        if (requestCode == R.id.dial) {
            s.dialColor = color;
        } else if (requestCode == R.id.primary) {
            s.primaryColor = color;
        } else if (requestCode == R.id.secondary) {
            s.secondaryColor = color;
        }
        setColor.tintButton(R.id.dial, s.dialColor);
        setColor.tintButton(R.id.primary, s.primaryColor);
        setColor.tintButton(R.id.secondary, s.secondaryColor);
        setColor.applySettings();
    }
}
