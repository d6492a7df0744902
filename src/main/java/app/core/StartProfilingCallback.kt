/*
 * Wraps two optional lambdas as a start-profiling callback, ignoring the response and exception.
 */
package app.core

class StartProfilingCallback(private val success: (() -> Unit)?, private val error: (() -> Unit)?) :
    Callback<ProfileDeviceResponse> {

    override fun onSuccess(response: ProfileDeviceResponse?) = success?.invoke() ?: Unit

    override fun onError(e: Exception?) = error?.invoke() ?: Unit
}
