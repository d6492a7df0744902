/*
 * Adds the ® after each "Zelle" that lacks it; the lookahead leaves "Zelle®" as it is.
 */
package app.core

/** Text rules of the Zelle screens. */
class FormatUtils {
    /** Marks each plain "Zelle" with the registered sign. */
    fun replaceZelle(value: String): String {
        return value.replace(Regex("Zelle(?!\u00ae)"), "Zelle\u00ae")
    }
}
