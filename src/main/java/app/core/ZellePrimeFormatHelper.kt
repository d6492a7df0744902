/*
 * String helpers for contact display: two-letter initials from a name, formatting that yields an
 * empty string for a missing value, and a title pass-through to FormatUtils.
 */
package app.core

class ZellePrimeFormatHelper {
    private val EMPTY = ""

    /**
     * Example: "ann lee smith" gives "AL"; " bob" splits into "" and "BOB", so the empty first
     * part is skipped and the result is "B".
     */
    fun getNick(contactName: String?): String {
        if (!contactName.isNullOrEmpty()) {
            val groups = contactName.toUpperCase().split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val initials = StringBuilder()
            if (groups.isNotEmpty()) {
                if (!groups[0].isEmpty()) initials.append(groups[0][0])
                if (groups.size > 1 && !groups[1].isEmpty()) {
                    initials.append(groups[1][0])
                }
            }
            return initials.toString()
        }
        return EMPTY
    }

    fun checkStringEmpty(value: String?, expression: String): String {
        return if (!value.isNullOrEmpty()) {
            String.format(expression, value)
        } else {
            EMPTY
        }
    }

    fun wrapperTitleZelle(value: String): String {
        return FormatUtils().replaceZelle(value)
    }
}
