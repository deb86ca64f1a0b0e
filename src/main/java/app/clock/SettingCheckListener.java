/*
 * Copies a checkbox toggle into the host activity's settings and reapplies them, with the selector
 * fixed at construction choosing the setting. Because of the casts, selectors 0 and 1 need a
 * SetShow host and every other selector needs a SetFont host. A different host throws
 * ClassCastException on the first toggle.
 */
package app.clock;

import android.widget.CompoundButton;

import style_7.advancedanalogclock7.SetFont;
import style_7.advancedanalogclock7.SetShow;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final int selector; // Селектор
	public final BaseClockActivity host; // Хост

	public SettingCheckListener(BaseClockActivity host, int selector) {
		this.selector = selector;
		this.host = host;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// 0 is transparency, 1 is the second hand, and any other value is the bold font flag.
		switch (selector) {
		case 0: {
			// Чек-бокс "Прозрачность"
			BaseClockActivity activity = (SetShow) host;
			activity.settings.transparent = isChecked;
			activity.applySettings();
			break;
		}
		case 1: {
			// Чек-бокс "Секундная стрелка"
			BaseClockActivity activity = (SetShow) host;
			activity.settings.showSecondHand = isChecked;
			activity.applySettings();
			break;
		}
		default: {
			// Чек-бокс "Жирный"
			BaseClockActivity activity = (SetFont) host;
			activity.settings.fontBold = isChecked;
			activity.applySettings();
			break;
		}
		}
	}
}
