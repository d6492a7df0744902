package app.core;

/**
 * Adds no members; everything comes from BaseDto.
 */
public class CheckDepositPlaceholderFragment extends BaseDto {
}
