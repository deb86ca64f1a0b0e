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
        SetFont sf = activity;
        sf.settings.fontIndex = group.indexOfChild(sf.findViewById(checkedId));
        sf.applySettings();
    }
}
