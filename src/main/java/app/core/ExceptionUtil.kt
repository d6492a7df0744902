/*
 * Extension functions that return an exception's message, or any string, with each line feed and
 * carriage return replaced by an underscore, plus a helper that removes quotes and equals signs
 * from query values. A null message stays null rather than becoming an empty string.
 */
@file:JvmName("ExceptionUtil")

package app.core

fun Throwable.getSanitizedMessage(): String? {
    return this.message?.let { it.replace('\n', '_').replace('\r', '_') }
}

fun Throwable.getSanitizedLocalizedMessage(): String? {
    return this.localizedMessage?.let { it.replace('\n', '_').replace('\r', '_') }
}

fun Exception.getSanitizedMessage(): String? {
    return this.message?.let { it.replace('\n', '_').replace('\r', '_') }
}

fun Exception.getSanitizedLocalizedMessage(): String? {
    return this.localizedMessage?.let {
            it.replace('\n', '_').replace('\r', '_') }
}

fun String.getSanitized(): String {
    // Clear off '\n' and '\r' characters.
    return this.replace('\n', '_').replace('\r', '_')
}

/**
 * For example, the input a'b="c" becomes abc. Characters are removed rather than replaced, so the
 * result can be shorter than the input.
 */
fun String.getSanitizedQueryParam(): String {
    // Clear off single, double quotes and equals sign
    return this.replace("'", "").replace("\"", "")
            .replace("=", "")
}
