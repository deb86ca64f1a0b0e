/*
 * Robolectric shadow for the hidden PackageMonitor class, bound by class name because the class is
 * not in the public SDK.
 */
package style_7.advancedanalogclock7;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a part of the phone that Robolectric lacks: on SDK 35 ShareActionProvider's
 * package monitor registers through a system service Robolectric does not serve, so Main's
 * options menu (setShareIntent) would throw. Registration does nothing here.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {
	/**
	 * Robolectric calls this only when name and parameter types match the shadowed method.
	 */
	@Implementation
	protected void register(Context context, UserHandle user, Handler handler) {
	}
}
