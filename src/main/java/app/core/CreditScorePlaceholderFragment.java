package app.core;

/**
 * Adds no members; everything comes from BaseDto.
 */
public class CreditScorePlaceholderFragment extends BaseDto {
}
