/*
 * Announces the current time for any broadcast it receives, without looking at the intent's action
 * or extras.
 */
package style_7.advancedanalogclock7;

import app.clock.AppHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverMy extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		AppHelper.speakTime();
	}
}
