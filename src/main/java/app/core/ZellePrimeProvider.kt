/*
 * Provider contract whose calls return their responses directly rather than through callbacks.
 * Enrollment and updateUserInfo both take the same EnrollmentRequest and answer with a
 * UserInfoResponse.
 */
package app.core

import com.lanmetec.mbank.zelleprime.model.request.EnrollmentRequest

interface ZellePrimeProvider : Provider {
    fun accountFundingCriteria(request: FundingAccountCriteriaRequest): FundingAccountCriteriaResponse
    fun userInfo(request: UserInfoRequest): UserInfoResponse
    fun enrollment(request: EnrollmentRequest): UserInfoResponse
    fun updateUserInfo(request: EnrollmentRequest): UserInfoResponse
    /**
     * The only call that takes no request.
     */
    fun enrollmentTokens(): EnrollmentTokensResponse
}
