package app.core

import com.lanmetec.mbank.zelleprime.model.entity.CoreToken

/** The core contact tokens a user can enroll with. */
class EnrollmentTokensResponse(var tokens: List<CoreToken>? = null)
