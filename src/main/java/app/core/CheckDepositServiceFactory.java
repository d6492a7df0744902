package app.core;

import java.io.IOException;

/**
 * Source of account, transaction, statement, payee and check deposit data.
 */
public interface CheckDepositServiceFactory extends Provider {

    public AccountDetailsResponse getAccountDetails(AccountDetailsRequest accountDetailsRequest);
    public TransactionsResponse getTransactions(TransactionsRequest transactionsRequest);
    public StatementsResponse getStatements(StatementsRequest statementsRequest);
    public PayeesResponse getPayees(PayeesRequest request);
    /**
     * The only call here that declares IOException, which callers must catch or pass on.
     */
    public CheckDepositsResponse getCheckDeposits(CheckDepositsRequest request) throws IOException;
    public AccountsResponse getAccounts(AccountsRequest ar);
	/**
	 * Wraps a single deposit response in a holder.
	 */
	public CheckDepositHolder toCheckDepositHolder(final CheckDepositResponse response);
}
