package app.core

import com.lanmetec.mbank.zelleprime.model.entity.CoreToken

/** Formats Zelle titles and phone numbers, and picks contact tokens by type. */
object TitleFormatter {
    private const val FI_NAME = "\${fi.name}"

    @JvmStatic
    fun getPhoneNumbers(tokens: List<CoreToken>): List<String> = valuesOf(tokens, CoreToken.TYPE_PHONE)

    @JvmStatic
    fun getEmailAddresses(tokens: List<CoreToken>): List<String> = valuesOf(tokens, CoreToken.TYPE_EMAIL)

    /**
     * The type compare ignores case, and tokens with a null or empty value are dropped, so the !!
     * never meets null.
     */
    private fun valuesOf(tokens: List<CoreToken>, type: String): List<String> =
            tokens.filter { type.equals(it.type, ignoreCase = true) && !it.value.isNullOrEmpty() }.map { it.value!! }

    /** Puts the bank's name in place of ${fi.name} and marks Zelle. */
    @JvmStatic
    fun formatTitle(value: String): String {
        // An unset name becomes an empty string, so the placeholder is removed.
        val fiName = ConfigManager.getInstance().getString("mbank.fi.name", "")
        // The replaced text is passed to FormatUtils, and FormatUtils' result is returned.
        return FormatUtils().replaceZelle(value.replace(FI_NAME, fiName ?: ""))
    }

    /** A ten-digit phone number as (555) 123-4567; any other text as a title. */
    @JvmStatic
    fun format(value: String?): String {
        if (value == null) return ""
        val digits = value.filter { it.isDigit() }
        // Separators are ignored, so "555.123.4567" and "555 123 4567" both become (555) 123-4567.
        // A value like "555-CALL-NOW" has letters and goes to formatTitle.
        if (digits.length == 10 && value.none { it.isLetter() }) {
            return "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
        }
        return formatTitle(value)
    }
}
