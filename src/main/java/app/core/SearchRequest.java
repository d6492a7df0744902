package app.core;

import androidx.core.util.Pair;

public class SearchRequest extends BaseRequest
{
	protected AccountService repository;
	protected CallbackTask<SearchResult> pendingCall;
	protected String accountKey;

	protected Pair<String, String> dateRange; // When set, overrides the dates of the provided SearchInput object

	public SearchRequest(AccountService repository, String accountKey)
	{
		this.repository = repository;
		this.accountKey = accountKey;
		this.dateRange = null;
	}

	public SearchRequest(AccountService repository, String accountKey, Pair<String, String> dateRange)
	{
		this.repository = repository;
		this.accountKey = accountKey;
		this.dateRange = dateRange;
	}

	/**
	 * Input must be a SearchInput, or the cast throws.
	 */
	@Override
	protected CallbackTask execute(Object input)
	{
		return sendRequest((SearchInput) input);
	}

	/**
	 * Responsible for collecting and adding all parameters associated with this search request.
	 *
	 * @return populated SearchParams object
	 */
	protected SearchParams createRequest()
	{
		SearchParams params = new SearchParams();
		params.setAccountKey(this.accountKey);

		return params;
	}

	protected CallbackTask<SearchResult> sendRequest(SearchInput input)
	{
		SearchParams request = createRequest();

		// Input dates are set after createRequest, so they overwrite any dates a subclass put
		// there, such as criteria or default dates.
		request.setEndDate(input.getEndDate());
		request.setStartDate(input.getStartDate());


		// If a date range has been stored, it replaces the dates from the input.
		if (this.dateRange != null)
		{
			request.setStartDate(this.dateRange.first);
			request.setEndDate(this.dateRange.second);
		}

		// Kept so getPendingCall can return it; it is null until the first send.
		this.pendingCall = repository.search(request, this);

		return this.pendingCall;
	}

	public CallbackTask<SearchResult> getPendingCall()
	{
		return this.pendingCall;
	}
}
