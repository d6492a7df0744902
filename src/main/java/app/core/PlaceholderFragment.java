package app.core;

/**
 * Adds nothing to BaseDto; it exists only as a distinct type.
 */
public class PlaceholderFragment extends BaseDto {
}
