/*
 * Ties the small widget size to its layout and size dimension through the two hooks
 * ClockWidgetProvider asks for.
 */
package style_7.advancedanalogclock7;

import app.clock.ClockWidgetProvider;

public class AppWidgetProviderSmall extends ClockWidgetProvider {

	@Override
	public final int getLayoutId() {
		return R.layout.widget_small;
	}

	@Override
	public final int getSizeDimenId() {
		return R.dimen.widget_size_small;
	}
}
