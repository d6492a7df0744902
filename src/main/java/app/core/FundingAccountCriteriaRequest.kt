/*
 * Carries no data; an instance only stands for the request itself.
 */
package app.core

class FundingAccountCriteriaRequest
