/*
 * Declares a provider of account, transaction, statement, payee and check-deposit lookups, each
 * taking a request object and returning a response. Only getCheckDeposits declares IOException,
 * and toCheckDepositHolder wraps a deposit response in a CheckDepositHolder.
 */
package app.core;

import java.io.IOException;

public interface CheckDepositServiceFactory extends Provider {

    public AccountResponse getAccountDetails(AccountWithTokenRequest accountDetailsRequest);
    public TransactionsResponse getTransactions(TransactionRequest transactionsRequest);
    public GetDocumentsResponse getStatements(GetDocumentsRequest statementsRequest);
    public PayeesResponse getPayees(PayeesRequest request);
    public CheckDepositsResponse getCheckDeposits(CheckDepositsRequest request) throws IOException;
    public AccountsResponse getAccounts(AccountFilter ar);
	public CheckDepositHolder toCheckDepositHolder(final CheckDepositResponse response);
}
