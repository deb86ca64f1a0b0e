package app.clock;

/**
 * The activity that hosts ColorPickerDialog. ColorPickOkListener hands the picked color to it.
 */
public interface ColorPickerCallback {
}
