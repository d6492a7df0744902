package app.core

import android.app.Activity
import android.os.Handler
import com.lanmetec.cpf.core.event.EventManager

/**
 * The [MBankNavLanding] subclass responsible for modelling the Zelle Prime navigation
 * to the Zelle landing screen.
 *
 */
class ZellePrimeLanding : MBankNavLanding() {

    companion object {
        /**
         * Shared by every instance and read only when the delayed navigation runs, so the value at
         * that moment is used.
         */
        var primeData: ZellePrimeData? = null

        /**
         * The event id used to trigger opening Zelle. The delayed navigation runs
         * once this event is fired.
         */
        const val EVENT_OPEN = "OPEN_ZELLE_TAB"

        /**
         * the amount of time to delay the navigation
         */
        private const val CHANGE_TAB_DELAY = 250L
    }

    /**
     * Constructs appropriate [Runnable] for this model.
     *
     * @param activity - The [Activity] that needs to invoke the action.
     *
     * @return The [ZellePrimeLanding] [Runnable].
     */
    override fun getNavigationAction(activity: Activity): Runnable {
        // Taken outside the Runnable so it is built once and passed to NavigationManager on each
        // run.
        val action = super.getNavigationAction(activity)
        return Runnable {

            val navigationTarget = when {
                isTask -> NavigationManager.NavigationTarget.TASK
                else -> NavigationManager.NavigationTarget.TAB
            }

            // Add event for prime navigation
            if (navigationTarget === NavigationManager.NavigationTarget.TAB) {
                // Clears listeners from earlier runs so repeated taps don't queue several
                // navigations.
                EventManager.getInstance().removeAllListeners(EVENT_OPEN)
                EventManager.getInstance().addListener({
                    // The listener removes itself, so it fires at most once per registration.
                    EventManager.getInstance().removeAllListeners(ZellePrimeLanding.EVENT_OPEN)
                    // Handler() binds to the calling thread's Looper. Navigation happens 250 ms
                    // after the event.
                    Handler().postDelayed({
                        Navigator.navigate(id, activity, primeData)
                    }, CHANGE_TAB_DELAY)
                }, ZellePrimeLanding.EVENT_OPEN)
            }

            // the navigation is performed even if the item is not visible/enabled
            NavigationManager.getInstance().navigate(
                featureId, id, activity, action, navigationTarget
            )
        }
    }

    /**
     * Determines whether or not this [MBankNavLanding] should be
     * made enabled to the user based on the enrolled state of zelle prime.
     */
    override fun isEnabled(): Boolean {

        // if enabled && not prime enrolled state, then disable
        if (super.isEnabled() && !ZellePrimeConstants.isEnrolled) {
            // Writes the state instead of only masking the result, so later calls return false
            // without re-checking enrollment.
            setEnabled(false)
        }

        // Returns the stored state, so an item already disabled stays disabled even when enrolled.
        return super.isEnabled()
    }

    /**
     * Determines whether or not this [MBankNavLanding] should be
     * made visible to the user based on the enrolled state of zelle prime.
     */
    override fun isVisible(): Boolean {
        // if visible && not prime enrolled state, then hide
        if (super.isVisible() && !ZellePrimeConstants.isEnrolled) {
            setVisible(false)
        }

        return super.isVisible()
    }

    /**
     * Returns the [MBankNavLanding] title after formatting it.
     * @see [TitleFormatter]
     */
    override fun getTitle(): String {
        return TitleFormatter.format(super.getTitle())
    }


}
