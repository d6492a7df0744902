package com.priverio.registration;

/** The receipts service's user registration, as SensibillAuth names it. */
public interface RegistrationProvider {
    /** Told how strong a password is. */
    interface PasswordStrengthCallback {
    }

    /** Told whether an access id is still free. */
    interface AvailabilityCallback {
    }
}
