/*
 * Builds an Activity record for statement screens and hands it to a writer class obtained by
 * reflection. Each record has an event name, the fixed product id, and optional properties and
 * errors. The public log methods only pick the event and wrap their arguments, then all go through
 * logActivity. logActivity catches any exception from the write, so logging failures never reach
 * the callers. One shared instance is exposed lazily through the companion object.
 */
package app.core

import android.content.Context
import app.core.Activity.Error
import app.core.Activity.Property
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class StatementsActivityLoggingService private constructor(){
    /**
     * Log that the statements have been loaded
     */
    fun logStatementsLoadedEvent(context: Context?) {
        logActivity(context, STATEMENTS_LOADED_EVENT, listOf(), listOf())
    }

    /**
     * Log that a statement document type has been selected
     */
    fun logDocumentSelectedEvent(context: Context?, documentType: String) {
        val statementDocumentProperties = listOf(Property(STATEMENT_DOCUMENT_TYPE_PROPERTY, documentType))
        logActivity(context, STATEMENTS_DOCUMENT_SELECTED_EVENT, statementDocumentProperties, listOf())
    }

    /**
     * Log that a statement document has been loaded
     */
    fun logDocumentFileLoadedEvent(context: Context, documentType: String?) {
        val statementDocumentProperties = listOf(Property(STATEMENT_DOCUMENT_TYPE_PROPERTY, documentType))
        logActivity(context, STATEMENTS_DOCUMENT_FILE_LOADED_EVENT, statementDocumentProperties, listOf())
    }

    /**
     * The event name comes from the caller rather than a constant, so an error can be tied to any
     * event. The error is always tagged with the Statements domain.
     */
    fun logError(context: Context?, errorCode: Int, errorMessage: String, event: String) {
        val error = listOf(
            Error(STATEMENTS_DOMAIN, errorCode, errorMessage)
        )
        logActivity(context, event, listOf(), error)
    }

    /**
     * Generic method that is used by the methods listed above
     */
    private fun logActivity(applicationContext: Context?, eventName: String, properties: List<Property>, errors: List<Error>) {
        log.info("Activity Logging for Statements Started")
        log.info(String.format("Event: %s", eventName))
        val activity = Activity(eventName)
        activity.productId = STATEMENTS_PRODUCT_ID
        // An empty list leaves that part of the Activity unset instead of setting it to an empty
        // list.
        if (properties.isNotEmpty()) {
            activity.setProperties(properties)
        }
        if (errors.isNotEmpty()) {
            activity.setErrors(errors)
        }
        // The writer's class is looked up through ClassResolver, which decodes nothing in this
        // build: the lookup fails and the failure is logged, so the screens that log go on.
        try {
            // Any exception here ends the method early, so "Finished" is logged only after a
            // successful write.
            writeToDatabase(applicationContext, activity)
        } catch (e: Exception) {
            log.error("Activity Logging for Statements failed", e)
            return
        }
        log.info("Activity Logging for Statements Finished")
    }

    // The writer class is resolved at runtime; reflection failures are rethrown as their cause
    private fun writeToDatabase(applicationContext: Context?, activity: Activity) {
        // A new writer is built for every activity by calling its Context constructor with the
        // context as given, which may be null.
        val activityWriter = try {
            (ClassResolver.resolve('\u6e03', 0, 4) as Class<*>)
                .getDeclaredConstructor(Context::class.java)
                .newInstance(applicationContext)
        } catch (e: Throwable) {
            // Reflection wraps errors thrown by the constructor or method, for example in
            // InvocationTargetException. Rethrowing the cause surfaces the real error, and e
            // itself is rethrown when there is no cause.
            throw e.cause ?: e
        }
        // The class is resolved again with the same arguments. A public one-argument method taking
        // an Activity is then invoked on the writer.
        try {
            (ClassResolver.resolve('\u6e03', 0, 4) as Class<*>)
                .getMethod("\u02cb", Activity::class.java)
                .invoke(activityWriter, activity)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    companion object {
        val log: Logger = LoggerFactory.getLogger(StatementsActivityLoggingService::class.java)

        // Fields used for logging Statement activities
        const val STATEMENTS_DOMAIN = "Statements"
        const val STATEMENTS_LOADED_EVENT = "STATEMENTS_LOADED"
        const val STATEMENTS_PRODUCT_ID = "com.example.statements"
        const val STATEMENTS_DOCUMENT_SELECTED_EVENT = "DOCUMENT_SELECTED"
        const val STATEMENTS_DOCUMENT_FILE_LOADED_EVENT = "DOCUMENT_FILE_LOADED"
        const val STATEMENT_DOCUMENT_TYPE_PROPERTY = "Document_Type"

        /**
         * lazy defers to Holder, so the private constructor runs once, on first access.
         */
        val instance: StatementsActivityLoggingService by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = StatementsActivityLoggingService()
    }
}
