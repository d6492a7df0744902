package app.core

/** The enrollment the server holds; url is the web page that continues it. */
class UserInfoResponse(var enrolled: Boolean = false, var url: String? = null, var entity: EnrollmentEntity? = null)
