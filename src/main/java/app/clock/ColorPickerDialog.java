/*
 * Lets the user choose an opaque RGB color with three sliders, a row of 13 preset hues and a row
 * of 13 shades of one hue. onCreateDialog builds the views, animates the sliders toward the
 * initial color and fills the shade row from the first preset whose shades contain that color.
 * Preset clicks animate the sliders and rebuild the shade row; shade clicks only animate the
 * sliders. Every slider change recolors the preview, and getPickedColor reads the three slider
 * positions for the OK listener and for saved state.
 */
package app.clock;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import style_7.advancedanalogclock7.R;

public final class ColorPickerDialog extends DialogFragment
    implements SeekBar.OnSeekBarChangeListener {
    /**
     * Count of preset and shade cells; it must equal the length of presetColors and is also the
     * sampling width in buildGradient.
     */
    private static final int PRESET_COLOR_COUNT = 13;
    /**
     * Stored with zero alpha, so users OR in 0xff000000 before drawing or comparing.
     */
    public static final int[] presetColors = {
        0x00ff0000,
        0x00ff8000,
        0x00ffff00,
        0x0080ff00,
        0x0000ff00,
        0x0000ff80,
        0x0000ffff,
        0x000080ff,
        0x000000ff,
        0x008000ff,
        0x00ff00ff,
        0x00ff0080,
        0x00808080,
    };
    /**
     * Views filled by onCreateDialog; the other methods assume it has already run.
     */
    public View dialogView;
    public View preview;
    public SeekBar redBar;
    public SeekBar greenBar;
    public SeekBar blueBar;
    /**
     * Tells ColorPickOkListener which setting the picked color belongs to.
     */
    public int requestCode;

    // Shades from black through the color to white
    public static int[] buildGradient(int color) {
        // Forces full alpha, since the preset values carry zero alpha.
        color |= 0xff000000;
        // One pixel per cell, so the 13 samples run from black at pixel 0 through the color near
        // pixel 6 to white at pixel 12.
        Bitmap bitmap = Bitmap.createBitmap(PRESET_COLOR_COUNT, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(
            new LinearGradient(
                0, 0, bitmap.getWidth(), 0,
                new int[]{0xff000000, color, 0xffffffff},
                null,
                Shader.TileMode.CLAMP
            )
        );
        canvas.drawPaint(paint);
        int[] colors = new int[PRESET_COLOR_COUNT];
        // Gray means equal red, green and blue; for gray, the end cells are set exactly to black
        // and white instead of the sampled pixels.
        boolean gray = Color.blue(color) == Color.red(color) && Color.blue(color) == Color.green(color);
        for (int i = 0; i < PRESET_COLOR_COUNT; i++) {
            int gradientColor = bitmap.getPixel(i, 0);
            if (gray)
                gradientColor =
                    i == 0 ? Color.BLACK :
                        i == PRESET_COLOR_COUNT - 1 ? Color.WHITE :
                            gradientColor;
            colors[i] = gradientColor;
        }
        // The temporary bitmap is freed before returning, since only the sampled ints are kept.
        bitmap.recycle();
        return colors;
    }

    /**
     * Alpha is fixed at 0xff, so the dialog never returns a translucent color.
     */
    public int getPickedColor() {
        return Color.argb(
            0xff,
            redBar.getProgress(),
            greenBar.getProgress(),
            blueBar.getProgress()
        );
    }

    /**
     * Each channel gets its own 500 ms animator starting from the bar's current progress; every
     * step sets the progress, which fires onProgressChanged and keeps the preview in step.
     */
    public void animateToColor(int color) {
        SeekBar bar = redBar;
        ValueAnimator an = ValueAnimator.ofInt(bar.getProgress(), Color.red(color));
        an.setDuration(500);
        an.addUpdateListener(new SeekBarAnimListener(bar));
        an.start();

        bar = greenBar;
        an = ValueAnimator.ofInt(bar.getProgress(), Color.green(color));
        an.setDuration(500);
        an.addUpdateListener(new SeekBarAnimListener(bar));
        an.start();

        bar = blueBar;
        an = ValueAnimator.ofInt(bar.getProgress(), Color.blue(color));
        an.setDuration(500);
        an.addUpdateListener(new SeekBarAnimListener(bar));
        an.start();
    }

    /**
     * Each cell's tag holds its current color and is read as the animation start before being
     * overwritten, so every cell must already carry an int tag, which onCreateDialog sets to 0.
     */
    public void updateGradientViews(int color) {
        int[] gradient = buildGradient(color);
        LinearLayout gradientLayout = dialogView.findViewById(R.id.gradient);
        for (int i = 0; i < PRESET_COLOR_COUNT; i++) {
            int gradColor = gradient[i];
            View v = gradientLayout.getChildAt(i);
            int oldColor = (int) v.getTag();
            v.setTag(gradColor);
            // Shows only the RGB part in hex without leading zeros; for example, 0xff0000ff gives
            // "ff".
            v.setContentDescription(Integer.toHexString(0x00ffffff & gradColor));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.setTooltipText(Integer.toHexString(0x00ffffff & gradColor));
            }
            // Animates the GradientDrawable color property from the old to the new color over 500
            // ms.
            ObjectAnimator.ofObject(
                v.getBackground(),
                "color",
                new ArgbEvaluator(),
                oldColor,
                gradColor
            ).setDuration(500).start();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        String title = getArguments().getString("title");
        requestCode = getArguments().getInt("request_code");
        // After recreation, the color saved in onSaveInstanceState takes precedence over the
        // argument, so slider changes are kept.
        int color = (savedState == null ? getArguments() : savedState).getInt("color");
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dialogView = inflater.inflate(R.layout.pref_color, null);
        redBar = dialogView.findViewById(R.id.seekBarR);
        greenBar = dialogView.findViewById(R.id.seekBarG);
        blueBar = dialogView.findViewById(R.id.seekBarB);
        preview = dialogView.findViewById(R.id.color_view);
        animateToColor(color);
        redBar.setOnSeekBarChangeListener(this);
        greenBar.setOnSeekBarChangeListener(this);
        blueBar.setOnSeekBarChangeListener(this);
        redBar.getProgressDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
        redBar.getThumb().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
        greenBar.getProgressDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
        greenBar.getThumb().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
        blueBar.getProgressDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
        blueBar.getThumb().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);

        DisplayMetrics dm = dialogView.getResources().getDisplayMetrics();
        int dpSize = getResources().getDimensionPixelSize(R.dimen.dp_min);
        LinearLayout presetLayout = dialogView.findViewById(R.id.preset);
        LinearLayout gradientLayout = dialogView.findViewById(R.id.gradient);
        // Both rows share these params: equal weight splits the width evenly, and every cell after
        // the first gets a 1 dp left gap.
        LinearLayout.LayoutParams first = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1
        ),
            other = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
            );
        int dp1 = Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm)
        );
        other.setMargins(dp1, 0, 0, 0);
        FrameLayout.LayoutParams fullMatch = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
        PresetClickListener listener = new PresetClickListener(this);
        PresetSelectListener select = new PresetSelectListener(this);
        float dp4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);

        {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(dp4);
            preview.setBackground(gd);
        }
        for (int i = 0; i < PRESET_COLOR_COUNT; i++) {
            View v = new View(dialogView.getContext());
            v.setMinimumHeight(dpSize);
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(dp4);
            gd.setColor(0xff000000 | presetColors[i]);
            v.setBackground(gd);
            // The tag carries the opaque preset color that PresetClickListener animates to.
            v.setTag(0xff000000 | presetColors[i]);
            v.setOnClickListener(listener);
            v.setContentDescription(Integer.toHexString(presetColors[i]));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.setTooltipText(Integer.toHexString(presetColors[i]));
            }
            if (i == 0)
                presetLayout.addView(v, first);
            else
                presetLayout.addView(v, other);
            v = new View(dialogView.getContext());
            v.setMinimumHeight(dpSize);
            gd = new GradientDrawable();
            gd.setCornerRadius(dp4);
            v.setBackground(gd);
            v.setOnClickListener(select);
            // A starting tag of 0 is the first animation's start color in updateGradientViews, and
            // the int tag is what PresetSelectListener reads.
            v.setTag(0);
            if (i == 0)
                gradientLayout.addView(v, first);
            else
                gradientLayout.addView(v, other);
        }
        // Show the gradient of the first preset whose shades contain the color
        int bestGradientIndex = 0;
        // Matching is exact on opaque ints, so a color that equals no sampled shade leaves index
        // 0, the first preset; the label ends both loops at the first hit.
        breakout:
        for (int i = 0; i < PRESET_COLOR_COUNT; i++) {
            int[] currentGradient = buildGradient(presetColors[i]);
            for (int c : currentGradient) {
                if (c == color) {
                    bestGradientIndex = i;
                    break breakout;
                }
            }
        }
        updateGradientViews(presetColors[bestGradientIndex]);

        // Only the OK and Cancel buttons close the dialog.
        setCancelable(false);

        return builder
            .setView(dialogView)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, new ColorPickOkListener(this))
            .setNegativeButton(android.R.string.cancel, null)
            .create();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((GradientDrawable) preview.getBackground()).setColor(getPickedColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the slider color under the same "color" key that onCreateDialog reads back.
        super.onSaveInstanceState(outState);
        outState.putInt("color", getPickedColor());
    }
}
