/*
 * Records in AppHelper whether the speech engine started successfully. If a time announcement was
 * requested before that, it posts SpeakTimeTask to run one second later.
 */
package app.clock;

import android.os.Handler;
import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
	@Override
	public final void onInit(int status) {
		AppHelper.ttsReady = status == TextToSpeech.SUCCESS;
		if (AppHelper.ttsReady && AppHelper.speakPending) {
			new Handler().postDelayed(new SpeakTimeTask(), 1000);
		}
	}
}
