/*
 * Wraps two optional lambdas as a tidy-up callback, ignoring the response and exception.
 */
package app.core

class TidyUpCallback(private val success: (() -> Unit)?, private val error: (() -> Unit)?) :
    Callback<ProfileTidyUpResponse> {

    override fun onSuccess(response: ProfileTidyUpResponse?) = success?.invoke() ?: Unit

    override fun onError(e: Exception?) = error?.invoke() ?: Unit

}
