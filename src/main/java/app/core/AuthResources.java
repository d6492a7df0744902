/*
 * Gathers the layout and view resource ids of the passcode and phone-enrollment screens as
 * constants, so screen code reads them from one place. The outer class and both nested holders
 * have private constructors, so none of them is ever instantiated.
 */
package app.core;

/** The layouts and views of the passcode and phone-enrollment screens. */
public final class AuthResources {
    private AuthResources() {
    }

    public static final class ResourceLayouts {
        public static final int passcodeLayout = R.layout.passcode_fragment;
        public static final int phoneNumberEnrollLayout = R.layout.phone_number_enroll;

        private ResourceLayouts() {
        }
    }

    public static final class ResourceIds {
        public static final int passcodeViewId = R.id.passcode_view;
        public static final int backButtonId = R.id.passcode_back;
        public static final int instructionsTextId = R.id.enroll_instructions;
        public static final int phoneInputId = R.id.enroll_phone;
        public static final int internationalCheckboxId = R.id.enroll_international;
        /**
         * Id of the row around the international option, distinct from the id of the checkbox
         * itself.
         */
        public static final int internationalToggleRowId = R.id.enroll_international_row;

        private ResourceIds() {
        }
    }
}
