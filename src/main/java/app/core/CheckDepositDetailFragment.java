package app.core;

/**
 * Adds no members; everything comes from BaseDto.
 */
public class CheckDepositDetailFragment extends BaseDto {

}
