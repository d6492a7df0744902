package com.lanmetec.mbank.zelleprime.model.request

import app.core.EnrollmentEntity

/** The Zelle enrollment sent to the provider (not the device enrollment of app.core). */
class EnrollmentRequest(val entity: EnrollmentEntity, val accountTokens: List<String>? = null)
