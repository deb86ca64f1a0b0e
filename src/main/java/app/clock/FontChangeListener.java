/*
 * When a radio button is checked, stores its position within the group as the font index and
 * refreshes the preview.
 */
package app.clock;

import android.widget.RadioGroup;

import style_7.advancedanalogclock7.SetFont;

public final class FontChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SetFont activity;

    public FontChangeListener(SetFont sf) {
        activity = sf;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the child position, so the buttons must be ordered sans serif, serif, then
        // monospace to match applySettings.
        activity.settings.fontIndex = group.indexOfChild(activity.findViewById(checkedId));
        activity.applySettings();
    }
}
