package app.core

/** The contact and funding accounts a user enrolls in Zelle with. */
class EnrollmentEntity(var phoneNumber: String? = null, var email: String? = null, var accounts: List<String>? = null)
