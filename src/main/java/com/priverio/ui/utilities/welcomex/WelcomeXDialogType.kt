/*
 * Each entry's key differs from the others, so each note's shown state is recorded on its own. All
 * three entries are enabled.
 */
package com.priverio.ui.utilities.welcomex

/** The first-time feedback dialogs, each with the preference key that records it as shown. */
enum class WelcomeXDialogType(val sharedPrefKey: String, val enabled: Boolean) {
    FIRST_FOLDER_FROM_LIST("sb__welcomex_first_folder_from_list_shown", true),
    FIRST_FOLDER_FROM_RECEIPT("sb__welcomex_first_folder_from_receipt_shown", true),
    FIRST_RECEIPT("sb__welcomex_first_receipt_shown", true)
}
