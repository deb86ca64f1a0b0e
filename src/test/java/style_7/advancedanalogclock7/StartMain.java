/*
 * Renders the whole window of the started Main into a bitmap, writes it as a PNG and prints the
 * text both info lines show.
 */
package style_7.advancedanalogclock7;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextClock;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app here: runs the launcher activity Main in Robolectric, prints the info lines and
 * saves the screen to target/main.png. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {
	@Test
	public void start() throws Exception {
		Main main = MainTest.start();
		// The decor view already has its laid-out size after setup, which the bitmap needs; a zero
		// width or height would make createBitmap throw.
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, or opening the file fails.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main: top line \""
				+ ((TextClock) main.findViewById(R.id.top_indicator)).getText()
				+ "\", bottom line \""
				+ ((TextClock) main.findViewById(R.id.bottom_indicator)).getText()
				+ "\"; screen saved to target/main.png");
	}
}
