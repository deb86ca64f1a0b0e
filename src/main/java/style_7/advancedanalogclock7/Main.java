/*
 * Main clock screen. The options menu offers share, full screen, store rating and widget help, and
 * the OK button opens the preference screen. It listens to the "ini" shared preferences, which
 * PreferenceActivityMy also writes, from onCreate until onDestroy. On any change it rebuilds every
 * display setting from defaults overlaid with stored values and calls applySettings, so the clock
 * follows edits made on that screen.
 */
package style_7.advancedanalogclock7;

import app.clock.AppHelper;
import app.clock.BaseClockActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ShareActionProvider;
import android.widget.Toast;

public class Main extends BaseClockActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Рисуем интерфейс
		setContentView(R.layout.main);
		super.onCreate(savedInstanceState);
		// Назначаем слушателя изменения настроек
		SharedPreferences prefs = getSharedPreferences("ini",
				Context.MODE_PRIVATE);
		// The activity is its own listener, so it must be removed again in onDestroy.
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Загружаем меню
		getMenuInflater().inflate(R.menu.main, menu);
		// Настраиваем кнопку "поделиться"
		ShareActionProvider shareActionProvider = (ShareActionProvider) menu
				.findItem(R.id.share).getActionProvider();
		// The share text is the app name, a space, then the store prefix joined directly to this
		// app's package name. With market_kind 0 the link is the Play details address ending in
		// the package name.
		String myAppText = getString(R.string.app_name)
				+ " "
				+ Uri.parse(AppHelper.getStoreUrl(this) + getPackageName());
		// ShareActionProvider builds the target chooser from this plain-text intent.
		shareActionProvider.setShareIntent(new Intent(Intent.ACTION_SEND)
				.setType("text/plain").putExtra(Intent.EXTRA_TEXT, myAppText));
		return true;
	}

	@Override
	public final void onDestroy() {
		// Удаляем слушателя настроек
		SharedPreferences prefs = getSharedPreferences("ini",
				Context.MODE_PRIVATE);
		// Removed before the activity is torn down so later preference writes don't call into a
		// destroyed screen.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.full_screen:
			// Переходим на экран полноэкранного режима
			startActivity(new Intent(this, ActivityFullScreen.class));
			return true;
		case R.id.rate_us:
			// Переходим в магазин, чтобы оставить отзыв
			String url = getResources().getInteger(R.integer.market_kind) == 1 ? "samsungapps://AppRating/"
					: AppHelper.getStoreUrl(this);
			Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(url
					+ getPackageName()));
			// NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT together with
			// MULTIPLE_TASK opens it in a task of its own.
			rate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(rate);
			} catch (ActivityNotFoundException e) {
				// No installed app handles the store scheme, so only a short toast is shown.
				Toast.makeText(this, ":(", Toast.LENGTH_LONG).show();
			}
			return true;
		case R.id.set_as_app_widget:
			// Подсказка о размещении виджета на экране
			if (ApplicationMy.widgetSupported) {
				startActivity(new Intent(this, WidgetHelp.class));
			} else {
				Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG)
						.show();
			}
			return true;
		default:
			// Unknown items are still reported as handled, so super never sees them.
			return true;
		}
	}

	/**
	 * The key is ignored and all nine fields are reloaded each time, so one changed value
	 * refreshes everything. The prefs argument is replaced by reopening "ini", the only file this
	 * listener is registered on. A key missing from storage keeps the default written just before
	 * it.
	 */
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {
		// Заполняем все поля значениями по умолчанию
		settings.dialColor = 0xfff8f8f8;
		settings.primaryColor = 0xff404040;
		settings.secondaryColor = 0xfff00000;
		settings.showSecondHand = true;
		settings.transparent = false;
		settings.slotTop = 2;
		settings.slotBottom = 1;
		settings.fontBold = true;
		settings.fontIndex = 0;
		// Инизиализируем хранилище
		prefs = getSharedPreferences("ini", Context.MODE_PRIVATE);
		// Извлекаем значения цветов
		settings.dialColor = prefs.getInt("color_dial", settings.dialColor);
		settings.primaryColor = prefs.getInt("color_primary", settings.primaryColor);
		settings.secondaryColor = prefs.getInt("color_secondary", settings.secondaryColor);
		// Настройки отображения
		settings.showSecondHand = prefs.getBoolean("show_second_hand",
				settings.showSecondHand);
		settings.transparent = prefs.getBoolean("transparent", settings.transparent);
		// Slot values are list positions like those SpinnerSelectListener stores. By default,
		// position 2 is at the top and position 1 at the bottom.
		settings.slotTop = prefs.getInt("slot_top", settings.slotTop);
		settings.slotBottom = prefs.getInt("slot_bottom", settings.slotBottom);
		// Настройки шрифта
		settings.fontBold = prefs.getBoolean("font_bold", settings.fontBold);
		settings.fontIndex = prefs.getInt("font_index", settings.fontIndex);
		// Обновляем дизайн на экране
		applySettings();
	}

	// Обработчик события нажатия кнопки OK
	public void onClick(View view) {
		// The preferences screen writes to "ini", and onSharedPreferenceChanged brings the changes
		// back here.
		if (view.getId() == R.id.ok) {
			startActivity(new Intent(this, PreferenceActivityMy.class));
		}
	}
}
