/*
 * Caches two device facts in static fields once per process start and creates the shared
 * text-to-speech engine, whose readiness TtsInitListener reports.
 */
package style_7.advancedanalogclock7;

import app.clock.AppHelper;
import app.clock.TtsInitListener;

import android.app.Application;
import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;

public class ApplicationMy extends Application {

	// Системный 24-часовой формат (читает AppHelper.speakTime)
	public static boolean use24Hour = false;
	// Поддерживает ли устройство виджеты (читает меню Main)
	public static boolean widgetSupported = false;

	@Override
	public final void onCreate() {
		super.onCreate();
		// Read only here, so a changed system setting is seen only after onCreate runs again, as
		// the tests force by calling it directly.
		use24Hour = DateFormat.is24HourFormat(this);
		widgetSupported = getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_APP_WIDGETS);
		// Движок речи; TtsInitListener отмечает готовность
		AppHelper.tts = new TextToSpeech(this, new TtsInitListener());
	}
}
