/*
 * Every operation reports through callbacks rather than return values: success with no value, or
 * failure with a SettingException, so an implementation may answer later. The locally flag on
 * disable is passed to the implementation as given.
 */
package app.core

import com.lanmetec.mbank.app.ui.support.settings.SettingException

/** One sign-in setting: whether the user turned it on, whether it is offered, and its changes. */
interface SettingManager {
    var isEnabledByUser: Boolean
    val isFeatureAccessible: Boolean
    val isFeatureVisible: Boolean

    fun checkStatus(success: () -> Unit, failure: (SettingException) -> Unit)

    fun enable(success: () -> Unit, failure: (SettingException) -> Unit)

    fun disable(success: () -> Unit, failure: (SettingException) -> Unit, locally: Boolean)
}
