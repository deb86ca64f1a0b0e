/*
 * Runnable wrapper so AppHelper.speakTime can be posted to a Handler with a delay.
 */
package app.clock;

public final class SpeakTimeTask implements Runnable {
	@Override
	public final void run() {
		AppHelper.speakTime();
	}
}
