package style_7.advancedanalogclock7;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void mainShowsClockAndInfoLines() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.analog_clock).getVisibility());
		TextClock top = main.findViewById(R.id.top_indicator);
		assertEquals("EEEE", top.getFormat12Hour().toString());
		assertTrue(top.getText().length() > 0);
	}
}
