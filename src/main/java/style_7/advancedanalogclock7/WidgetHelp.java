/*
 * Help screen about placing the widget, opened from Main's menu. Any options item, including the
 * action bar's up arrow, closes it.
 */
package style_7.advancedanalogclock7;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class WidgetHelp extends Activity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Рисуем интерфейс
		setContentView(R.layout.widget_help);
		// Добавляем кнопку "Назад" на ActionBar
		ActionBar actionBar = getActionBar();
		// getActionBar returns null when the theme has no action bar, and then no up arrow is
		// shown.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Nothing is inflated, so the up arrow is the only item that can reach
		// onOptionsItemSelected.
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Any selected item closes the screen, and super still gets the item afterwards.
		finish();
		return super.onOptionsItemSelected(item);
	}
}
