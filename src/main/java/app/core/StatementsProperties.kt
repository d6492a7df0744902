/*
 * Holds the statements configuration keys and a lazily created single instance. Its lookups go
 * straight to ConfigManager on every call, so no values are cached in this class.
 */
package app.core

class StatementsProperties {
    companion object {
        val instance: StatementsProperties by lazy {
            Holder.INSTANCE
        }

        const val URL = "mbank.statements.api.url"
        const val ENABLED = "mbank.statements.enabled"
    }

    private object Holder {
        val INSTANCE = StatementsProperties()
    }

    fun property(key: String, defaultValue: String): String {
        return ConfigManager.getInstance().getProperty(key, defaultValue)
    }

    fun booleanProperty(key: String, defaultValue: Boolean): Boolean {
        return ConfigManager.getInstance().getBoolean(key, defaultValue)
    }
}
