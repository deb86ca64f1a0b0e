/*
 * Full-screen preference screen whose values go to the "ini" shared preferences, the file Main
 * listens to, so edits here update Main's clock. It links the "more_app" entry to a developer page
 * in the store chosen by market_kind and shows an up button that closes the screen.
 */
package style_7.advancedanalogclock7;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

public class PreferenceActivityMy extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Включаем полноэкранный режим
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Настраиваем стандартное хранилище настроек
		getPreferenceManager().setSharedPreferencesName("ini");
		// Устанавливаем настройки
		addPreferencesFromResource(R.xml.preferences);
		// Обработчик для ссылки "Ещё приложения"
		Preference more_app = findPreference("more_app");
		String appUrl;
		// The mapping differs from AppHelper.getStoreUrl. Only kinds 0, 1 and 3 have a developer
		// page, so kind 2 and any unknown kind get an empty string.
		switch (getResources().getInteger(R.integer.market_kind)) {
		case 0:
			appUrl = "https://play.google.com/store/apps/developer?id=EXAMPLE_DEVELOPER";
			break;
		case 1:
			appUrl = "samsungapps://SellerDetail/EXAMPLE_SELLER_ID";
			break;
		case 3:
			appUrl = "rustore://apps.rustore.ru/developer/EXAMPLE_DEVELOPER_ID";
			break;
		default:
			appUrl = "";
			break;
		}
		// An empty address disables the entry. Otherwise the preference launches this VIEW intent
		// when tapped.
		if (appUrl.length() == 0) {
			more_app.setEnabled(false);
		} else {
			more_app.setIntent(new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(appUrl)));
		}
		// Создаём кнопку "Домой"
		ActionBar actionBar = getActionBar();
		// getActionBar returns null when the theme has no action bar, in which case no up button
		// is shown.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Nothing is inflated, so the only item ever handled is the action bar's home button.
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		// The up button just finishes, going back to whichever screen opened this one.
		case android.R.id.home:
			// Закрываем экран по кнопке "Домой"
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(menuItem);
		}
	}
}
