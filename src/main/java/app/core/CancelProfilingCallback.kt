/*
 * Wraps two optional lambdas as a cancel-profiling callback, ignoring the response and exception.
 */
package app.core

class CancelProfilingCallback(private val success: (() -> Unit)?, private val error: (() -> Unit)?) :
    Callback<ProfileCancelResponse> {

    override fun onSuccess(response: ProfileCancelResponse?) = success?.invoke() ?: Unit

    override fun onError(e: Exception?) = error?.invoke() ?: Unit
}
