package app.core;

/**
 * Adds nothing to BaseDto and exists only as a separate type.
 */
public class CardActivityBase extends BaseDto {
}
