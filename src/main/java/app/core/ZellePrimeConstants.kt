/*
 * Holds navigation ids and a static enrollment flag for one feature, and reads two on/off switches
 * from ConfigManager, falling back to a string read when a stored value is not a boolean.
 */
package app.core

class ZellePrimeConstants {
    companion object {
        private val PROP_ZELLE_PRIME_FEATURE: String = "mbank.zelleprime.feature.enabled"
        private val PROP_ZELLE_PRIME_ENROLLMENT: String = "mbank.zelleprime.enrollment.enabled"
        val NAV_PROFILE_ID: String = "zelleprime.profile"
        val NAV_PICKLIST_ID: String = "zelleprime.picklist"
        val NAV_DASHBOARD_ID: String = "zelleprime.dashboard"

        /** Set from the last enrollment answer of the server. */
        @JvmStatic
        var isEnrolled: Boolean = false

        /**
         * Defaults to enabled. If the boolean read throws ClassCastException, the string form is
         * parsed instead: only "true" in any letter case counts as true, and a null string gives
         * false.
         */
        fun isEnrollmentEnabled(): Boolean {
            try {
                return ConfigManager.getInstance().getBoolean(PROP_ZELLE_PRIME_ENROLLMENT, true)
            } catch (e: ClassCastException) {
                return ConfigManager.getInstance().getString(PROP_ZELLE_PRIME_ENROLLMENT, "true")?.toBoolean() ?: false
            }
        }

        /**
         * Same two-step read as isEnrollmentEnabled, but the feature defaults to off.
         */
        fun isFeatureEnabled(): Boolean {
            try {
                return ConfigManager.getInstance().getBoolean(PROP_ZELLE_PRIME_FEATURE, false)
            } catch (e: ClassCastException) {
                return ConfigManager.getInstance().getString(PROP_ZELLE_PRIME_FEATURE, "false")?.toBoolean() ?: false
            }
        }
    }
}
