package app.core;

/**
 * Adds nothing to BaseDto and only gives account data its own type.
 */
public class AccountsBase extends BaseDto {
}
