/*
 * Enumerates processing speeds, each with lowercase text that toString returns and fromValue
 * matches case-insensitively, returning null when nothing matches.
 */
package com.priverio.core.persistence.draftreceipt

enum class ProcessingTime private constructor(private val stateText: String) {

    UNKNOWN("unknown"), FAST("fast"), MEDIUM("medium"), SLOW("slow");

    override fun toString(): String {
        return stateText
    }

    companion object {
        fun fromValue(value: String): ProcessingTime? {
            return ProcessingTime.values().firstOrNull { it.stateText.equals(value, ignoreCase = true) }
        }
    }
}
