/*
 * Carries an enrollment entity and account tokens, both null by default.
 */
package app.core

class UserInfoRequest(val entity: EnrollmentEntity? = null, val accountTokens: List<String>? = null)
