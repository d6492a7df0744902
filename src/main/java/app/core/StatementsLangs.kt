/*
 * A single shared object that turns localization keys into display text, plus the key constants
 * used by the statements screens. Callers get the object through `instance` and call lang with a
 * key and fallback text. The private constructor and holder object mean only one object is ever
 * built.
 */
package app.core

internal class StatementsLangs private constructor() {

    /**
     * INSTANCE is built when Holder is first read, which happens only through `instance`.
     */
    private object Holder {
        val INSTANCE = StatementsLangs()
    }

    /**
     * Passes key and defaultValue unchanged to LocalizedStrings.L and returns its result.
     */
    fun lang(key: String, defaultValue: String): String {
        return LocalizedStrings.L(key, defaultValue)
    }

    companion object {
        const val OK_MESSAGE = "lang.common.action.ok"
        const val STORAGE_PERMISSIONS_REQUIRED = "lang.statements.storagePermissionNotEnabled"
        const val DOCUMENTS_DIALOG_TITLE = "lang.statements.documents.dialog.title"
        /**
         * Same key as StatementsErrorCodes.UNAVAILABLE_MESSAGE.
         */
        const val LANDING_UNAVAILABLE_MESSAGE = "lang.error.1010"
        const val LOADING_MESSAGE = "lang.common.label.loading"
        const val LANDING_DOCUMENTS_TITLE = "lang.statements.landing.title.documents"
        const val LANDING_DOCUMENTS_MESSAGE = "lang.statements.landing.message.noAccountsAndDocumentsFound"
        const val DOCUMENTS_DIALOG_MESSAGE = "lang.statements.documents.dialog.message"
        const val LANDING_ACCOUNTS_TITLE = "lang.statements.landing.title.accounts"

        const val ACCOUNT_STATEMENTS_EMPTY_LIST = "lang.statements.account.statements.empty"
        const val ACCOUNT_STATEMENTS_TITLE = "lang.statements.account.statements.title"

        /**
         * Kotlin's default lazy is synchronized, so Holder is read once and every access returns
         * the same object.
         */
        val instance: StatementsLangs by lazy {
            Holder.INSTANCE
        }
    }
}
