/*
 * Robolectric tests of the settings screens: the preference list that launches them, SetColor with
 * its ColorPickerDialog, SetShow and SetFont. Each screen applies edits to its own preview at once
 * but writes the "ini" preferences only when its ok button is pressed; leaving any other way saves
 * nothing. The picker holds one color: its bars set red, green and blue, while the preset swatches
 * and a thirteen-step shade row pick whole colors, and its OK hands the result to SetColor by the
 * id of the button it was opened from.
 */
package style_7.advancedanalogclock7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.clock.ColorPickerDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

	static SharedPreferences ini() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ini",
				Context.MODE_PRIVATE);
	}

	static void idle(long ms) {
		// idleFor moves the fake clock ahead by ms and runs every task due by then; 0 runs only
		// what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static PorterDuffColorFilter swatch(SetColor sc, int id) {
		// The swatch is the first start-side compound drawable of a color button; SetColor tints
		// it with a SRC_IN filter of that color.
		return (PorterDuffColorFilter) ((Button) sc.findViewById(id))
				.getCompoundDrawablesRelative()[0].getColorFilter();
	}

	static ColorPickerDialog openPicker(SetColor sc, int buttonId) {
		sc.findViewById(buttonId).performClick();
		// 600 ms lets the dialog fragment be added and shown before it is looked up by the tag
		// "color".
		idle(600);
		return (ColorPickerDialog) sc.getFragmentManager().findFragmentByTag("color");
	}

	static int[] shades(ColorPickerDialog cpd) {
		LinearLayout row = cpd.dialogView.findViewById(R.id.gradient);
		int[] tags = new int[row.getChildCount()];
		for (int i = 0; i < tags.length; i++)
			tags[i] = (int) row.getChildAt(i).getTag();
		return tags;
	}

	@Test
	public void preferencesOpenEachSettingsScreenAndMoreApps() {
		PreferenceActivityMy pa = Robolectric.buildActivity(PreferenceActivityMy.class)
				.setup().get();
		assertEquals("ini", pa.getPreferenceManager().getSharedPreferencesName());
		PreferenceScreen screen = pa.getPreferenceScreen();
		Class<?>[] screens = { SetColor.class, SetShow.class, SetFont.class };
		for (int i = 0; i < screens.length; i++) {
			// List rows 0, 1 and 2 must open SetColor, SetShow and SetFont, so the first three
			// preferences have to stay in this order.
			screen.onItemClick(null, null, i, 0);
			assertEquals(screens[i].getName(),
					shadowOf(pa).getNextStartedActivity().getComponent().getClassName());
		}
		Intent more = screen.findPreference("more_app").getIntent();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));
		shadowOf(pa).clickMenuItem(android.R.id.home);
		assertTrue(pa.isFinishing());
	}

	@Test
	public void setColorTintsSwatchesAndOpensPickerWithButtonId() {
		ini().edit().putInt("color_dial", 0xff112233).putInt("color_secondary", 0xff445566)
				.commit();
		SetColor sc = Robolectric.buildActivity(SetColor.class).setup().get();
		assertEquals(new PorterDuffColorFilter(0xff112233, PorterDuff.Mode.SRC_IN),
				swatch(sc, R.id.dial));
		assertEquals(new PorterDuffColorFilter(0xff404040, PorterDuff.Mode.SRC_IN),
				swatch(sc, R.id.primary));
		assertTrue(sc.findViewById(R.id.dial).isEnabled());
		ColorPickerDialog cpd = openPicker(sc, R.id.secondary);
		// The picker is keyed by the id of the button that opened it, which is how the picked
		// color later finds its target.
		assertEquals(R.id.secondary, cpd.requestCode);
		assertEquals(0xff445566, cpd.getPickedColor());
		assertEquals(sc.getString(R.string.secondary), cpd.getArguments().getString("title"));
	}

	@Test
	public void dialButtonIsDisabledWhenTransparent() {
		ini().edit().putBoolean("transparent", true).commit();
		SetColor sc = Robolectric.buildActivity(SetColor.class).setup().get();
		assertFalse(sc.findViewById(R.id.dial).isEnabled());
	}

	@Test
	public void pickerOkAppliesColorAndSetColorOkSavesIt() {
		SetColor sc = Robolectric.buildActivity(SetColor.class).setup().get();
		ColorPickerDialog cpd = openPicker(sc, R.id.dial);
		// Each bar sets one 8-bit channel and alpha stays 0xff, so 0x12, 0x34 and 0x56 give
		// 0xff123456 in the preview.
		cpd.redBar.setProgress(0x12);
		cpd.greenBar.setProgress(0x34);
		cpd.blueBar.setProgress(0x56);
		assertEquals(0xff123456,
				((GradientDrawable) cpd.preview.getBackground()).getColor().getDefaultColor());
		((AlertDialog) cpd.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(0xff123456, sc.settings.dialColor);
		assertEquals(new PorterDuffColorFilter(0xff123456, PorterDuff.Mode.SRC_IN),
				swatch(sc, R.id.dial));
		assertEquals(0xff123456, ((ImageView) sc.findViewById(R.id.back)).getImageTintList()
				.getDefaultColor());
		// Picker OK only updates SetColor's working settings, swatch and preview; nothing reaches
		// ini until SetColor's own ok.
		assertFalse(ini().contains("color_dial"));
		sc.findViewById(R.id.ok).performClick();
		idle(0);
		assertTrue(sc.isFinishing());
		assertEquals(0xff123456, ini().getInt("color_dial", 0));
	}

	@Test
	public void pickerCancelAndLeavingWithoutOkChangeNothing() {
		ActivityController<SetColor> controller = Robolectric.buildActivity(SetColor.class).setup();
		SetColor sc = controller.get();
		ColorPickerDialog cpd = openPicker(sc, R.id.primary);
		cpd.redBar.setProgress(0xff);
		((AlertDialog) cpd.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(0xff404040, sc.settings.primaryColor);
		cpd = openPicker(sc, R.id.primary);
		cpd.redBar.setProgress(0xff);
		((AlertDialog) cpd.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming in the picker and then destroying SetColor without its ok must leave
		// color_primary unsaved.
		controller.pause().stop().destroy();
		idle(0);
		assertFalse(ini().contains("color_primary"));
	}

	@Test
	public void pickerShowsPresetsAndTheShadesHoldingTheColor() {
		// Index 3 of preset 4's shade row, so the picker has to find that preset's gradient from
		// the saved color alone.
		int color = ColorPickerDialog.buildGradient(ColorPickerDialog.presetColors[4])[3];
		ini().edit().putInt("color_secondary", color).commit();
		SetColor sc = Robolectric.buildActivity(SetColor.class).setup().get();
		ColorPickerDialog cpd = openPicker(sc, R.id.secondary);
		assertEquals(color, cpd.getPickedColor());
		assertEquals(13, ((LinearLayout) cpd.dialogView.findViewById(R.id.preset)).getChildCount());
		assertArrayEquals(ColorPickerDialog.buildGradient(ColorPickerDialog.presetColors[4]),
				shades(cpd));
		// Пресет: ползунки и ряд оттенков
		((LinearLayout) cpd.dialogView.findViewById(R.id.preset)).getChildAt(0).performClick();
		// buildGradient takes the color without alpha, while the picked value comes back with
		// alpha 0xff, so red is 0xffff0000.
		idle(600);
		assertEquals(0xffff0000, cpd.getPickedColor());
		int[] red = ColorPickerDialog.buildGradient(0xff0000);
		assertArrayEquals(red, shades(cpd));
		// Оттенок: только ползунки
		((LinearLayout) cpd.dialogView.findViewById(R.id.gradient)).getChildAt(2).performClick();
		idle(600);
		// red[2] is the third step from black toward red; the row stays built from the red preset.
		assertEquals(red[2], cpd.getPickedColor());
		assertArrayEquals(red, shades(cpd));
	}

	@Test
	public void recreatedPickerKeepsUnconfirmedPick() {
		ActivityController<SetColor> controller = Robolectric.buildActivity(SetColor.class).setup();
		ColorPickerDialog cpd = openPicker(controller.get(), R.id.secondary);
		cpd.greenBar.setProgress(0x80);
		// recreate destroys and rebuilds SetColor; the restored picker must still hold the
		// unconfirmed pick, the opening 0xfff00000 with green set to 0x80.
		controller.recreate();
		idle(600);
		cpd = (ColorPickerDialog) controller.get().getFragmentManager().findFragmentByTag("color");
		assertEquals(0xfff08000, cpd.getPickedColor());
	}

	@Test
	public void buildGradientRunsFromBlackThroughColorToWhite() {
		// Thirteen steps with the color itself at index 6: indices 0 to 5 rise from near black
		// toward it and 7 to 12 run from it toward near white, so pure blue gains no red at the
		// dark end. For gray both ends reach exact black and white.
		int[] blue = ColorPickerDialog.buildGradient(0x0000ff);
		assertEquals(13, blue.length);
		assertEquals(0xff0000ff, blue[6]);
		assertTrue(Color.blue(blue[0]) < 0x20 && Color.red(blue[0]) == 0);
		assertTrue(Color.red(blue[12]) > 0xe0 && Color.blue(blue[12]) == 0xff);
		for (int i = 1; i < 6; i++)
			assertTrue(Color.blue(blue[i]) > Color.blue(blue[i - 1]));
		int[] gray = ColorPickerDialog.buildGradient(0x808080);
		assertEquals(Color.BLACK, gray[0]);
		assertEquals(Color.WHITE, gray[12]);
		assertEquals(0xff808080, gray[6]);
	}

	@Test
	public void setShowChangesPreviewAtOnceAndOkSavesIt() {
		SetShow ss = Robolectric.buildActivity(SetShow.class).setup().get();
		((CheckBox) ss.findViewById(R.id.transparent)).setChecked(true);
		assertEquals(View.GONE, ss.findViewById(R.id.back).getVisibility());
		((CheckBox) ss.findViewById(R.id.second_hand)).setChecked(false);
		assertEquals(Color.TRANSPARENT, ((AnalogClock) ss.findViewById(R.id.analog_clock))
				.getSecondHandTintList().getDefaultColor());
		((Spinner) ss.findViewById(R.id.top_spinner)).setSelection(0);
		((Spinner) ss.findViewById(R.id.bottom_spinner)).setSelection(2);
		// Spinner selection callbacks are posted to the main looper, so the format checks wait for
		// idle(0).
		idle(0);
		assertEquals("h:mm a", ((TextClock) ss.findViewById(R.id.top_indicator))
				.getFormat12Hour().toString());
		assertEquals("EEEE", ((TextClock) ss.findViewById(R.id.bottom_indicator))
				.getFormat12Hour().toString());
		ss.findViewById(R.id.ok).performClick();
		idle(0);
		assertTrue(ss.isFinishing());
		assertTrue(ini().getBoolean("transparent", false));
		assertFalse(ini().getBoolean("show_second_hand", true));
		assertEquals(0, ini().getInt("slot_top", -1));
		assertEquals(2, ini().getInt("slot_bottom", -1));
	}

	@Test
	public void setFontChangesPreviewAtOnceAndMainShowsWhatOkSaved() {
		SetFont sf = Robolectric.buildActivity(SetFont.class).setup().get();
		((CheckBox) sf.findViewById(R.id.bold)).setChecked(false);
		TextClock top = sf.findViewById(R.id.top_indicator);
		// Font index 0 is sans-serif; with bold cleared the typeface has the plain style.
		assertEquals(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), top.getTypeface());
		RadioGroup rg = sf.findViewById(R.id.rg);
		rg.check(rg.getChildAt(1).getId());
		assertEquals(Typeface.create(Typeface.SERIF, Typeface.NORMAL), top.getTypeface());
		sf.findViewById(R.id.ok).performClick();
		idle(0);
		assertTrue(sf.isFinishing());
		// A freshly started Main reads the saved font, which shows that ok wrote font_index and
		// font_bold.
		Main main = MainTest.start();
		assertEquals(Typeface.create(Typeface.SERIF, Typeface.NORMAL),
				((TextClock) main.findViewById(R.id.bottom_indicator)).getTypeface());
	}
}
