/*
 * Static helpers shared across the app: splitting info-format resource strings into pairs,
 * choosing a store link prefix from the market_kind integer resource, asking each of the four
 * widget provider classes to redraw its placed instances, and speaking the current time aloud. The
 * three static fields below are shared with TtsInitListener. speakTime speaks only once ttsReady
 * is true. If tts exists but is not ready yet, speakTime sets speakPending instead, and the init
 * callback later reschedules the announcement.
 */
package app.clock;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.speech.tts.TextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import style_7.advancedanalogclock7.AppWidgetProviderBig;
import style_7.advancedanalogclock7.AppWidgetProviderMedium;
import style_7.advancedanalogclock7.AppWidgetProviderSmall;
import style_7.advancedanalogclock7.AppWidgetProviderTiny;
import style_7.advancedanalogclock7.ApplicationMy;
import style_7.advancedanalogclock7.R;

public abstract class AppHelper {

	/**
	 * Set by TtsInitListener.onInit to whether the engine reported TextToSpeech.SUCCESS.
	 */
	public static boolean ttsReady = false;
	/**
	 * Raised by speakTime when a request arrives before the engine is ready; TtsInitListener reads
	 * it to decide whether to retry.
	 */
	public static boolean speakPending = false;
	/**
	 * While null, speakTime neither speaks nor records a pending request.
	 */
	public static TextToSpeech tts = null;

	// Парсим XML-массив строк в Java-массив строк
	public static String[][] loadInfoFormats(Context context) {
		// Получаем строки форматов информации
		Resources res = context.getResources();
		String[] infoFormats = res.getStringArray(R.array.info_formats);
		// Парсим их по очереди
		String[][] formats = new String[infoFormats.length][2];
		for (int i = 0; i < infoFormats.length; ++i) {
			// split takes a regex, so the pipe is escaped. "A|B" gives {"A","B"} and "A" gives
			// {"A","A"}. With two or more pipes the length check fails, so the first piece fills
			// both columns.
			String[] details = infoFormats[i].split("\\|");
			formats[i][0] = details[0];
			formats[i][1] = (details.length == 2) ? details[1] : details[0];
		}
		// Возвращаем результат
		return formats;
	}

	// Получаем ссылку для открытия страницы приложения
	public static String getStoreUrl(Context context) {
		// Callers append the package name straight after the returned prefix. Kinds 1, 2 and 3
		// pick their store schemes, and any other value, including 0, falls through to the Play
		// web address.
		switch (context.getResources().getInteger(R.integer.market_kind)) {
		case 1:
			return "samsungapps://ProductDetail/";
		case 2:
			return "appmarket://details?id=";
		case 3:
			return "rustore://apps.rustore.ru/app/";
		default:
			return "https://play.google.com/store/apps/details?id=";
		}
	}

	// Обновляем все размещённые на экране виджеты приложения
	public static void refreshWidgets(Context context) {
		AppWidgetManager man = AppWidgetManager.getInstance(context);
		// Виджеты для обновления
		Class<?>[] classes = { AppWidgetProviderTiny.class,
				AppWidgetProviderSmall.class, AppWidgetProviderMedium.class,
				AppWidgetProviderBig.class };
		for (Class<?> oneClass : classes) {
			ComponentName cn = new ComponentName(context.getPackageName(),
					oneClass.getName());
			// An empty array means no instance of this size is placed, so no broadcast is sent for
			// it.
			final int[] ids = man.getAppWidgetIds(cn);
			if (ids.length > 0) {
				// An explicit intent with the standard update action, aimed at this provider
				// class, so only that provider handles exactly these ids.
				Intent restartIntent = new Intent(
						AppWidgetManager.ACTION_APPWIDGET_UPDATE, null,
						context, oneClass);
				restartIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
						ids);
				context.sendBroadcast(restartIntent);
			}
		}
	}

	// Произносим время
	public static void speakTime() {
		Calendar calendar = Calendar.getInstance();
		// For 14:05 this gives "14:05" in 24-hour mode and "2:05" otherwise.
		SimpleDateFormat formatter = new SimpleDateFormat(ApplicationMy.use24Hour ? "H:mm"
				: "h:mm");
		String timeMessage = formatter.format(calendar.getTime());
		if (!ApplicationMy.use24Hour) {
			formatter = new SimpleDateFormat("a");
			// The AM/PM marker is appended with no space, so 14:05 becomes "2:05PM", with the
			// marker text taken from the default locale.
			timeMessage = timeMessage + formatter.format(calendar.getTime());
		}
		if (tts != null) {
			if (ttsReady) {
				try {
					// QUEUE_FLUSH drops any utterance still queued, so repeated requests never
					// pile up.
					tts.speak(timeMessage, TextToSpeech.QUEUE_FLUSH, null);
				} catch (IllegalArgumentException e) {
					// Игнорируем
				}
			} else {
				speakPending = true;
			}
		}
	}
}
