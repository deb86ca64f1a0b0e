/*
 * Writes a spinner's selected position into SetShow's settings and reapplies them at once.
 * Selector 0 targets the top info slot and any other value the bottom one. The stored value is the
 * raw position, not anything read from the selected item.
 */
package app.clock;

import android.view.View;
import android.widget.AdapterView;

import style_7.advancedanalogclock7.SetShow;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	public final int selector; // Селектор
	public final SetShow host; // Хост

	public SpinnerSelectListener(SetShow host, int selector) {
		this.selector = selector;
		this.host = host;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		switch (selector) {
		case 0:
			// Строка информации сверху
			host.settings.slotTop = position;
			host.applySettings();
			break;
		default:
			// Строка информации снизу
			host.settings.slotBottom = position;
			host.applySettings();
			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
		// Ничего не делаем
	}
}
