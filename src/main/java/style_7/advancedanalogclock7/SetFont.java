/*
 * Font settings screen. A bold checkbox uses SettingCheckListener with selector 2, and any
 * selector other than 0 or 1 means bold. A radio group of fonts uses FontChangeListener. OK saves,
 * refreshes the widgets and closes. fontIndex is used directly as the radio group's child index,
 * so it must lie within the group's button count.
 */
package style_7.advancedanalogclock7;

import app.clock.AppHelper;
import app.clock.BaseClockActivity;
import app.clock.FontChangeListener;
import app.clock.SettingCheckListener;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SetFont extends BaseClockActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Рисуем интерфейс
		setContentView(R.layout.set_font);
		super.onCreate(savedInstanceState);
		// Чек-бокс "Жирный"
		CheckBox checkBox = findViewById(R.id.bold);
		checkBox.setChecked(settings.fontBold);
		// The listener is attached after setChecked, so restoring the stored value doesn't trigger
		// applySettings.
		checkBox.setOnCheckedChangeListener(new SettingCheckListener(this, 2));
		// Переключатель "Шрифт"
		RadioGroup radioGroup = findViewById(R.id.rg);
		((RadioButton) radioGroup.getChildAt(settings.fontIndex)).setChecked(true);
		radioGroup.setOnCheckedChangeListener(new FontChangeListener(this));
	}

	// Обработчик события нажатия кнопки OK
	public void onClick(View view) {
		// Saving comes before the widget update broadcast that refreshWidgets sends.
		if (view.getId() == R.id.ok) {
			// Кнопка "Ок"
			settings.save(this);
			AppHelper.refreshWidgets(this);
			finish();
		}
	}
}
