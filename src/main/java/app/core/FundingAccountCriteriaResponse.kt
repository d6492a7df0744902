package app.core

/** The account types that may fund Zelle payments. */
class FundingAccountCriteriaResponse(var accountTypes: List<String>? = null)
