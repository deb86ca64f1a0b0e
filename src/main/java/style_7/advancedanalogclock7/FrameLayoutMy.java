/*
 * Frame layout forced into a square: it takes the smaller of the offered width and height and
 * measures every child at exactly that size.
 */
package style_7.advancedanalogclock7;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutMy extends FrameLayout {

	public FrameLayoutMy(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The measure mode is ignored, only the sizes count. For a 1080 by 1920 offer the layout
		// becomes 1080 by 1080.
		int size = Math.min(width, height);
		setMeasuredDimension(size, size);
		// EXACTLY makes every child fill the square, whatever its own layout params ask for.
		measureChildren(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
	}
}
