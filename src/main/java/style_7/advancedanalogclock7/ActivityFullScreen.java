/*
 * Shows the clock full screen with no title bar, hides the navigation bar each time the window
 * gains focus, and closes on a tap anywhere in the content area.
 */
package style_7.advancedanalogclock7;

import app.clock.BaseClockActivity;
import app.clock.FinishOnClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class ActivityFullScreen extends BaseClockActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Убираем заголовок окна
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Рисуем интерфейс
		setContentView(R.layout.fullscreen);
		super.onCreate(savedInstanceState);
		// Настраиваем слушатель касаний
		findViewById(android.R.id.content).setOnClickListener(
				new FinishOnClickListener(this));
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flags are reapplied on every focus gain because the system can drop them, for
		// example after a dialog. With sticky immersive, a swipe shows the bars only briefly.
		if (hasFocus) {
			// Скрываем панель навигации
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}
}
