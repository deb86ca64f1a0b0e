/*
 * Display settings screen. The transparency and second-hand checkboxes use SettingCheckListener
 * selectors 0 and 1. The top and bottom info spinners use SpinnerSelectListener selectors 0 and 1.
 * Each control writes into settings and reapplies them at once. OK saves, refreshes the widgets
 * and closes.
 */
package style_7.advancedanalogclock7;

import app.clock.AppHelper;
import app.clock.BaseClockActivity;
import app.clock.SettingCheckListener;
import app.clock.SpinnerSelectListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

public class SetShow extends BaseClockActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Рисуем интерфейс
		setContentView(R.layout.set_show);
		super.onCreate(savedInstanceState);
		CheckBox checkBox;
		// Чек-бокс "Прозрачность"
		checkBox = findViewById(R.id.transparent);
		checkBox.setChecked(settings.transparent);
		// Listeners are attached after the stored state is restored, so setting the initial value
		// doesn't call them.
		checkBox.setOnCheckedChangeListener(new SettingCheckListener(this, 0));
		// Чек-бокс "Секундная стрелка"
		checkBox = findViewById(R.id.second_hand);
		checkBox.setChecked(settings.showSecondHand);
		checkBox.setOnCheckedChangeListener(new SettingCheckListener(this, 1));
		// Переключатель "Сверху"
		Spinner spinner = findViewById(R.id.top_spinner);
		// Slot values are spinner positions, so they must stay within each spinner's item count.
		spinner.setSelection(settings.slotTop);
		spinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 0));
		// Переключатель "Снизу"
		spinner = findViewById(R.id.bottom_spinner);
		spinner.setSelection(settings.slotBottom);
		spinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 1));

		// Чек-бокс секундной стрелки доступен только начиная с API 31
		findViewById(R.id.second_hand).setEnabled(
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S);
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
