/*
 * Robolectric tests of the launcher activity Main: each test starts it through the full lifecycle,
 * sometimes after writing a look into the "ini" preferences, then checks the clock hands, the
 * background and the two TextClock info lines. Other tests drive its options menu and buttons and
 * check the intents it starts or the toasts it shows. Preferences are written with commit so they
 * are on disk before Main reads them; a change made while Main is already open takes effect only
 * after the main looper is idled.
 */
package style_7.advancedanalogclock7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Runs create, start and resume and makes the activity visible, so views are laid out and the
	 * options menu is built before any test inspects them.
	 */
	static Main start() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Writes a full look: slot_top 0 gives the h:mm a / H:mm time line, slot_bottom 2 the EEEE
	 * weekday line, font 1 serif and font 2 monospace, as the tests below expect.
	 */
	static void saveLook(boolean transparent, int font, boolean bold) {
		RuntimeEnvironment.getApplication().getSharedPreferences("ini", Context.MODE_PRIVATE)
				.edit().putInt("color_dial", 0xff112233).putInt("color_primary", 0xff0000ff)
				.putInt("color_secondary", 0xff00ff00).putBoolean("show_second_hand", false)
				.putBoolean("transparent", transparent).putInt("slot_top", 0)
				.putInt("slot_bottom", 2).putInt("font_index", font)
				.putBoolean("font_bold", bold).commit();
	}

	@Test
	public void mainShowsClockAndInfoLinesInDefaultLook() {
		Main main = start();
		AnalogClock clock = main.findViewById(R.id.analog_clock);
		assertTrue(clock.isShown());
		assertTrue(((TextClock) main.findViewById(R.id.top_indicator)).getText().length() > 0);
		// Defaults when nothing is saved: hour hand 0xff404040, second hand and bottom text
		// 0xfff00000, background 0xfff8f8f8.
		assertEquals(0xff404040, clock.getHourHandTintList().getDefaultColor());
		assertEquals(0xfff00000, clock.getSecondHandTintList().getDefaultColor());
		assertEquals(0xfff8f8f8,
				((ImageView) main.findViewById(R.id.back)).getImageTintList().getDefaultColor());
		TextClock bottom = main.findViewById(R.id.bottom_indicator);
		assertEquals(0xfff00000, bottom.getCurrentTextColor());
		assertEquals(0.5f, bottom.getAlpha(), 0);
		assertEquals("d MMM yyyy", bottom.getFormat24Hour().toString());
		assertTrue(bottom.getText().length() > 0);
		assertEquals(Typeface.BOLD, bottom.getTypeface().getStyle());
	}

	@Test
	public void savedLookIsShown() {
		saveLook(true, 2, false);
		Main main = start();
		assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
		AnalogClock clock = main.findViewById(R.id.analog_clock);
		assertEquals(0xff0000ff, clock.getMinuteHandTintList().getDefaultColor());
		// The dial tint follows the primary color, not color_dial, and a hidden second hand is
		// tinted transparent rather than removed.
		assertEquals(0xff0000ff, clock.getDialTintList().getDefaultColor());
		assertEquals(Color.TRANSPARENT, clock.getSecondHandTintList().getDefaultColor());
		TextClock top = main.findViewById(R.id.top_indicator);
		assertEquals(0xff00ff00, top.getCurrentTextColor());
		assertEquals("h:mm a", top.getFormat12Hour().toString());
		assertEquals("H:mm", top.getFormat24Hour().toString());
		assertEquals(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL), top.getTypeface());
	}

	@Test
	public void clockStaysSquareAndInfoSizeFollowsWidth() {
		View frame = start().clockFrame;
		assertTrue(frame.getWidth() > 0);
		assertEquals(frame.getWidth(), frame.getHeight());
		TextClock top = frame.findViewById(R.id.top_indicator);
		// Text auto-sizes up to 17.5% of the frame width and down to a tenth of that; for a 400 px
		// frame that is max 70 and min 7.
		int size = Math.round(frame.getWidth() * 0.175f);
		assertEquals(size, top.getAutoSizeMaxTextSize());
		assertEquals(Math.round(size * 0.1f), top.getAutoSizeMinTextSize());
	}

	@Test
	public void savedChangeRestylesOpenMain() {
		Main main = start();
		saveLook(true, 1, true);
		// Idling the main looper runs whatever is queued on it, which the restyle of the already
		// open Main needs before these checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
		TextClock bottom = main.findViewById(R.id.bottom_indicator);
		assertEquals("EEEE", bottom.getFormat12Hour().toString());
		assertEquals(Typeface.create(Typeface.SERIF, Typeface.BOLD), bottom.getTypeface());
	}

	@Test
	public void fullScreenShowsClockWithoutTitleAndClosesOnTap() {
		Main main = start();
		shadowOf(main).clickMenuItem(R.id.full_screen);
		// The menu item only starts an intent; the full-screen activity is then built from that
		// same intent so its own setup runs.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityFullScreen.class.getName(), next.getComponent().getClassName());
		ActivityFullScreen full = Robolectric.buildActivity(ActivityFullScreen.class, next)
				.setup().get();
		assertTrue(full.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals("EEEE", ((TextClock) full.findViewById(R.id.top_indicator))
				.getFormat12Hour().toString());
		full.findViewById(android.R.id.content).performClick();
		assertTrue(full.isFinishing());
	}

	@Test
	public void shareCarriesAppNameAndStoreLink() throws Exception {
		Main main = start();
		// The share intent is read back through reflection from the hidden chooser model keyed by
		// share_history.xml, the default history file ShareActionProvider uses.
		Object model = ReflectionHelpers.callStaticMethod(
				Class.forName("android.widget.ActivityChooserModel"), "get",
				ClassParameter.from(Context.class, main),
				ClassParameter.from(String.class, "share_history.xml"));
		Intent share = ReflectionHelpers.callInstanceMethod(model, "getIntent");
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Analog Clock https://play.google.com/store/apps/details?id="
				+ "style_7.advancedanalogclock7", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateUsOpensStoreOrShowsToast() {
		Main main = start();
		shadowOf(main).clickMenuItem(R.id.rate_us);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=style_7.advancedanalogclock7",
				rate.getDataString());
		// With activity checks on, starting an intent that no activity resolves throws, so the
		// second click models a device without a store and Main must fall back to the ":(" toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(main).clickMenuItem(R.id.rate_us);
		assertEquals(":(", ShadowToast.getTextOfLatestToast());
	}

	// The app reads widget support at start, so it is started again with the feature set
	static Main clickSetAsAppWidget(boolean supported) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_APP_WIDGETS, supported);
		((ApplicationMy) RuntimeEnvironment.getApplication()).onCreate();
		Main main = start();
		shadowOf(main).clickMenuItem(R.id.set_as_app_widget);
		return main;
	}

	@Test
	public void setAsAppWidgetOpensHelpWhenSupported() {
		Main main = clickSetAsAppWidget(true);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(WidgetHelp.class.getName(), next.getComponent().getClassName());
		WidgetHelp help = Robolectric.buildActivity(WidgetHelp.class, next).setup().get();
		shadowOf(help).clickMenuItem(android.R.id.home);
		assertTrue(help.isFinishing());
	}

	@Test
	public void setAsAppWidgetToastsWhenUnsupported() {
		Main main = clickSetAsAppWidget(false);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(main.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsButtonOpensPreferences() {
		Main main = start();
		// The button with id ok on Main opens the settings list rather than closing anything.
		main.findViewById(R.id.ok).performClick();
		assertEquals(PreferenceActivityMy.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
