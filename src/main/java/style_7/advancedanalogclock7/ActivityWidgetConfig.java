package style_7.advancedanalogclock7;

import app.clock.AppHelper;
import app.clock.ClockSettings;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

/**
 * Opened by the launcher when a widget is placed. It stores the tap action per widget id.
 */
public class ActivityWidgetConfig extends Activity {

	public Spinner actionSpinner;
	public int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	public void onClick(View view) {
		// The launcher adds the widget only when RESULT_OK comes back with the same widget id.
		// Leaving any other way keeps the default RESULT_CANCELED.
		if (view.getId() == R.id.ok) {
			// Нажата кнопка OK. Сохраняем настройки
			ClockSettings.getWidgetPrefs(this, widgetId)
					.edit()
					.putInt("action_by_tap_index",
							actionSpinner.getSelectedItemPosition()).apply();
			// Сообщаем, что всё ок
			Intent result = new Intent();
			result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			setResult(RESULT_OK, result);
			// Обновляем размещённые на экране виджеты приложения
			AppHelper.refreshWidgets(this);
			// Выходим
			finish();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Рисуем интерфейс
		setContentView(R.layout.widget_config);
		super.onCreate(savedInstanceState);
		// Получаем переданный нам идентификатор виджета
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		// Without a valid widget id there is nowhere to save, so the screen closes at once.
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
			return;
		}
		// Получаем интерфейсный элемент-список
		actionSpinner = findViewById(R.id.spinner);
		// При восстановлении состояния выбор не устанавливаем
		if (savedInstanceState != null) {
			// After recreation the spinner restores the user's unsaved choice itself. Setting it
			// from prefs would overwrite that choice.
			return;
		}
		// Получаем настройки
		int actionIndex = ClockSettings.getWidgetPrefs(this, widgetId).getInt(
				"action_by_tap_index", 2);
		actionSpinner.setSelection(actionIndex);
	}
}
