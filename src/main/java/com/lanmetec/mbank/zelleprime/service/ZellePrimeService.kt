package com.lanmetec.mbank.zelleprime.service

import app.core.BaseService
import app.core.Callback
import app.core.EnrollmentTokensResponse
import app.core.UserInfoRequest
import app.core.UserInfoResponse
import app.core.ZellePrimeConstants
import app.core.ZellePrimeProvider
import com.lanmetec.mbank.zelleprime.model.request.EnrollmentRequest

/** Zelle enrollment calls, run off the main thread through the registered [ZellePrimeProvider]. */
open class ZellePrimeService : BaseService<ZellePrimeProvider>() {

    open fun enroll(request: UserInfoRequest, callback: Callback<UserInfoResponse>) {
        launchOperation({
            val response = provider.enrollment(EnrollmentRequest(request.entity!!, request.accountTokens))
            ZellePrimeConstants.isEnrolled = response.enrolled
            response
        }, callback)
    }

    open fun userInfo(request: UserInfoRequest, callback: Callback<UserInfoResponse>) {
        launchOperation({
            val response = provider.userInfo(request)
            ZellePrimeConstants.isEnrolled = response.enrolled
            response
        }, callback)
    }

    open fun enrollmentTokens(callback: Callback<EnrollmentTokensResponse>) {
        launchOperation({ provider.enrollmentTokens() }, callback)
    }
}
