/*
 * Robolectric tests of the home-screen widgets: four provider sizes drawing the saved look, the
 * per-widget configuration screen, taps that open an activity or speak the time, and cleanup when
 * a widget is removed. Widgets are placed through the shadow AppWidgetManager, which keeps each
 * widget's rendered view so the tests can read and click it. Per-widget settings live in their own
 * preferences reached through ClockSettings.getWidgetPrefs, while the look is shared in "ini";
 * changes reach placed widgets only after AppHelper.refreshWidgets or a settings ok, followed by a
 * looper idle.
 */
package style_7.advancedanalogclock7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static style_7.advancedanalogclock7.SettingsTest.idle;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextClock;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.clock.AppHelper;
import app.clock.ClockSettings;
import app.clock.ClockWidgetProvider;
import app.clock.TtsInitListener;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	Application app;
	ShadowAppWidgetManager widgets;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		// The speech flags are static in AppHelper; clearing them starts each test with the engine
		// not ready and no speech waiting.
		AppHelper.ttsReady = false;
		AppHelper.speakPending = false;
	}

	int place(Class<? extends ClockWidgetProvider> provider, int tapAction) {
		// Every size is created with widget_tiny as its starting layout; the size-specific look
		// checked later comes from the provider.
		int id = widgets.createWidget(provider, R.layout.widget_tiny);
		// A negative tapAction keeps the default; otherwise it is stored for this widget alone and
		// all widgets are redrawn so the new click handling is attached.
		if (tapAction >= 0) {
			ClockSettings.getWidgetPrefs(app, id).edit().putInt("action_by_tap_index", tapAction)
					.commit();
			AppHelper.refreshWidgets(app);
			idle(0);
		}
		return id;
	}

	Intent tap(int id) {
		widgets.getViewFor(id).findViewById(R.id.fl_root).performClick();
		idle(0);
		// Null when the tap started no activity, as for the speaking action.
		return shadowOf(app).getNextStartedActivity();
	}

	static String spoken() {
		// Last text given to the shadow engine, or null if nothing was spoken.
		return shadowOf(AppHelper.tts).getLastSpokenText();
	}

	@Test
	public void eachSizeShowsTheSavedLook() throws Exception {
		app.getSharedPreferences("ini", Context.MODE_PRIVATE).edit()
				.putInt("color_secondary", 0xff00ff00).putBoolean("transparent", true)
				.putInt("slot_top", 0).putInt("font_index", 1).commit();
		Class<?>[] providers = { AppWidgetProviderTiny.class, AppWidgetProviderSmall.class,
				AppWidgetProviderMedium.class, AppWidgetProviderBig.class };
		int[] sizes = { R.dimen.widget_size_tiny, R.dimen.widget_size_small,
				R.dimen.widget_size_medium, R.dimen.widget_size_big };
		for (int i = 0; i < providers.length; i++) {
			@SuppressWarnings("unchecked")
			int id = place((Class<? extends ClockWidgetProvider>) providers[i], -1);
			View view = widgets.getViewFor(id);
			assertEquals(View.GONE, view.findViewById(R.id.back).getVisibility());
			TextClock top = view.findViewById(R.id.top_indicator);
			// The widget draws the secondary color at half alpha: 0xff00ff00 becomes 0x8000ff00.
			assertEquals(0x8000ff00, top.getCurrentTextColor());
			assertEquals("h:mm a", top.getFormat12Hour().toString());
			assertEquals("H:mm", top.getFormat24Hour().toString());
			// Text size is 17.5% of the widget's size dimension, as in Main; a 200 px size gives
			// 35.
			assertEquals(Math.round(app.getResources().getDimensionPixelSize(sizes[i]) * 0.175f),
					top.getTextSize(), 0);
			assertEquals(Typeface.create(Typeface.SERIF, Typeface.BOLD), top.getTypeface());
			// Each provider receiver must carry appwidget-provider metadata naming a resource; 0
			// would mean none.
			assertNotEquals(0, app.getPackageManager().getReceiverInfo(
					new ComponentName(app, providers[i]), PackageManager.GET_META_DATA).metaData
					.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
		}
	}

	@Test
	public void configScreenSavesTapActionForItsWidgetAlone() {
		int id = place(AppWidgetProviderSmall.class, -1);
		Intent open = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		ActivityWidgetConfig config = Robolectric.buildActivity(ActivityWidgetConfig.class, open)
				.setup().get();
		Spinner spinner = config.findViewById(R.id.spinner);
		assertEquals(5, spinner.getCount());
		// Five tap actions, with index 2, which opens Main, preselected for a widget with nothing
		// saved.
		assertEquals(2, spinner.getSelectedItemPosition());
		spinner.setSelection(0);
		config.findViewById(R.id.ok).performClick();
		idle(0);
		assertTrue(config.isFinishing());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(config).getResultCode());
		assertEquals(id, shadowOf(config).getResultIntent()
				.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertEquals(0, ClockSettings.getWidgetPrefs(app, id).getInt("action_by_tap_index", -1));
		assertFalse(ClockSettings.getWidgetPrefs(app, id + 1).contains("action_by_tap_index"));
		// Виджет обновлён: касание больше ничего не делает
		assertFalse(widgets.getViewFor(id).findViewById(R.id.fl_root).hasOnClickListeners());
		// Reopening the screen reads the saved index back into the spinner.
		config = Robolectric.buildActivity(ActivityWidgetConfig.class, open).setup().get();
		assertEquals(0, ((Spinner) config.findViewById(R.id.spinner)).getSelectedItemPosition());
	}

	@Test
	public void configScreenWithoutWidgetIdClosesAtOnce() {
		// Without EXTRA_APPWIDGET_ID the screen has no widget to configure and finishes during
		// setup.
		assertTrue(Robolectric.buildActivity(ActivityWidgetConfig.class).setup().get()
				.isFinishing());
	}

	@Test
	public void tapOpensAppOrAlarms() {
		assertEquals(Main.class.getName(),
				tap(place(AppWidgetProviderBig.class, 2)).getComponent().getClassName());
		assertEquals(AlarmClock.ACTION_SHOW_ALARMS,
				tap(place(AppWidgetProviderBig.class, 3)).getAction());
		assertEquals(AlarmClock.ACTION_SHOW_ALARMS,
				tap(place(AppWidgetProviderBig.class, 7)).getAction());
		Intent show = new Intent(app, SetColor.class);
		AlarmManager am = app.getSystemService(AlarmManager.class);
		// Once an alarm clock is set, action 3 opens that alarm's show intent instead of the alarm
		// list; here it points at SetColor.
		am.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + 60000,
				PendingIntent.getActivity(app, 1, show, PendingIntent.FLAG_IMMUTABLE)),
				PendingIntent.getBroadcast(app, 2, new Intent("alarm"),
						PendingIntent.FLAG_IMMUTABLE));
		assertEquals(SetColor.class.getName(),
				tap(place(AppWidgetProviderBig.class, 3)).getComponent().getClassName());
	}

	@Test
	public void tapSpeaksTheTimeOnceTtsIsReady() {
		assertTrue(shadowOf(AppHelper.tts).getOnInitListener() instanceof TtsInitListener);
		int id = place(AppWidgetProviderTiny.class, 1);
		// Action 1 speaks instead of starting an activity; before the engine reports ready nothing
		// is spoken, and the request is held.
		assertNull(tap(id));
		assertNull(spoken());
		shadowOf(AppHelper.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// The held request is spoken between 0.9 and 1.1 seconds after a successful init: nothing
		// at 900 ms, the time by 1100 ms.
		idle(900);
		assertNull(spoken());
		// Formatting before and after the wait covers a minute rolling over; h:mma gives text such
		// as 3:07PM.
		String before = new SimpleDateFormat("h:mma").format(new Date());
		idle(200);
		String after = new SimpleDateFormat("h:mma").format(new Date());
		assertTrue(spoken(), spoken().equals(before) || spoken().equals(after));
	}

	@Test
	public void timeIsSpokenIn24HourFormatWhenTheSystemUsesIt() {
		Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
		((ApplicationMy) app).onCreate();
		shadowOf(AppHelper.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		String before = new SimpleDateFormat("H:mm").format(new Date());
		// A broadcast to BroadcastReceiverMy speaks at once when the engine is ready, in H:mm form
		// such as 15:07.
		app.sendBroadcast(new Intent(app, BroadcastReceiverMy.class));
		idle(0);
		String after = new SimpleDateFormat("H:mm").format(new Date());
		assertTrue(spoken(), spoken().equals(before) || spoken().equals(after));
	}

	@Test
	public void savingTheLookUpdatesPlacedWidgets() {
		int id = place(AppWidgetProviderMedium.class, -1);
		SetShow ss = Robolectric.buildActivity(SetShow.class).setup().get();
		((CheckBox) ss.findViewById(R.id.transparent)).setChecked(true);
		ss.findViewById(R.id.ok).performClick();
		idle(0);
		assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.back).getVisibility());
	}

	@Test
	public void removingAWidgetClearsItsOwnFile() {
		int id = place(AppWidgetProviderTiny.class, 0);
		int other = place(AppWidgetProviderTiny.class, 1);
		// The deletion broadcast names one id; only that widget's preferences are cleared and the
		// other's survive.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.setClass(app, AppWidgetProviderTiny.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		idle(0);
		assertFalse(ClockSettings.getWidgetPrefs(app, id).contains("action_by_tap_index"));
		assertTrue(ClockSettings.getWidgetPrefs(app, other).contains("action_by_tap_index"));
	}
}
