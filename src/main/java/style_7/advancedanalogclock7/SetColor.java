/*
 * Color settings screen. Each of the dial, primary and secondary buttons shows its current color
 * as a tinted icon and opens a ColorPickerDialog. OK saves the settings, refreshes every placed
 * widget and closes the screen. The dialog gets the button id as its request code, which lets the
 * returned color be matched to the button that asked for it.
 */
package style_7.advancedanalogclock7;

import app.clock.AppHelper;
import app.clock.BaseClockActivity;
import app.clock.ColorPickerCallback;
import app.clock.ColorPickerDialog;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SetColor extends BaseClockActivity implements ColorPickerCallback {

	/**
	 * Every non-null compound drawable (start, top, end, bottom) is tinted. OR-ing in 0xFF000000
	 * forces full opacity, so a stored 0x00FF0000 shows as opaque red. SRC_IN keeps each icon's
	 * shape and replaces its pixels with the color.
	 */
	public final void tintButton(int id, int color) {
		Button button = findViewById(id);
		Drawable[] drawables = button.getCompoundDrawablesRelative();
		for (Drawable drawable : drawables) {
			if (drawable != null) {
				drawable.setColorFilter(new PorterDuffColorFilter(color
						| 0xFF000000, PorterDuff.Mode.SRC_IN));
			}
		}
	}

	public final void showColorPicker(int buttonId, String title, int color) {
		// Диалог выбора цвета
		ColorPickerDialog cp = new ColorPickerDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("color", color);
		args.putInt("request_code", buttonId);
		cp.setArguments(args);
		// Tag "color" is the name the fragment manager files the dialog under.
		cp.show(getFragmentManager(), "color");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Рисуем интерфейс
		setContentView(R.layout.set_color);
		super.onCreate(savedInstanceState);
		// Включаем или выключаем кнопку цвета циферблата
		Button button = findViewById(R.id.dial);
		// The dial color can be picked only when the dial is not transparent and the device runs
		// API 31 or newer. The primary color needs API 31, and the secondary button is always
		// enabled. These states are set once here and are not updated while the screen is open.
		button.setEnabled(!settings.transparent
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.S);
		// Включаем или выключаем кнопку основного цвета
		button = findViewById(R.id.primary);
		button.setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S);
		// Раскрашиваем кнопки цветов
		tintButton(R.id.dial, settings.dialColor);
		tintButton(R.id.primary, settings.primaryColor);
		tintButton(R.id.secondary, settings.secondaryColor);
	}

	// Обработчик события нажатия кнопки
	public void onClick(View view) {
		// Clicks from any other view fall through the switch and do nothing.
		switch (view.getId()) {
		case R.id.dial:
			// Кнопка "Цвет циферблата"
			showColorPicker(view.getId(), getString(R.string.dial), settings.dialColor);
			break;
		case R.id.ok:
			// Кнопка "Ок"
			settings.save(this);
			AppHelper.refreshWidgets(this);
			finish();
			break;
		case R.id.primary:
			// Кнопка "Основной цвет"
			showColorPicker(view.getId(), getString(R.string.primary),
					settings.primaryColor);
			break;
		case R.id.secondary:
			// Кнопка "Второй цвет"
			showColorPicker(view.getId(), getString(R.string.secondary),
					settings.secondaryColor);
			break;
		}
	}
}
