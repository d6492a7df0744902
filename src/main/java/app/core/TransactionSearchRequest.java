/*
 * Adds the account number and either a filter criteria or a default date window to the search
 * parameters built by SearchRequest. createRequest runs inside the parent's sendRequest, which
 * then sets the start and end dates from the SearchInput and, if present, the stored date range.
 * Criteria is an inner class so apply can call the outer applyDefaultDates.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class TransactionSearchRequest extends SearchRequest
{
	private String accountNumber;
	/**
	 * Set only by the five-argument constructor; null otherwise.
	 */
	private Criteria criteria;
	private boolean useDefaultDates;

	public TransactionSearchRequest(AccountService repository, String accountKey, String accountNumber)
	{
		super(repository, accountKey);
		this.accountNumber = accountNumber;
	}

	public TransactionSearchRequest(AccountService repository, String accountKey, FilterData.FilterType criteriaType, Map<String, Object> criteriaParams, String accountNumber)
	{
		super(repository, accountKey);
		this.accountNumber = accountNumber;
		criteria = new Criteria(criteriaType, criteriaParams);
	}

	@Override
	protected SearchParams createRequest()
	{
		SearchParams params = super.createRequest();
		params.setAccountNumber(this.accountNumber);

		// A criteria takes precedence, so useDefaultDates matters only for requests built without
		// one.
		if (criteria != null)
			criteria.apply(params);
		else if (useDefaultDates)
			applyDefaultDates(params);

		return params;
	}

	public void setUseDefaultDates(boolean useDefault)
	{
		this.useDefaultDates = useDefault;
	}

	public void applyDefaultDates(SearchParams params)
	{
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		final Calendar toDateCalendar = Calendar.getInstance(); // Calendar.getInstance() returns current date automatically
		// Example: with the default of 90, the start date is 90 days before today and the end date
		// is today, both as yyyy-MM-dd in the default time zone.
		final int earliestSearchDay = ConfigManager.getInstance().getInt("mbank.account.earliest.search.day.count", 90);
		toDateCalendar.add(Calendar.DAY_OF_YEAR, -earliestSearchDay);
		params.setStartDate(simpleDate.format(toDateCalendar.getTime()));
		params.setEndDate(simpleDate.format(Calendar.getInstance().getTime()));
	}

	public class Criteria
	{
		private FilterData.FilterType type;
		private Map<String, Object> params;

		public Criteria(FilterData.FilterType type, Map<String, Object> params)
		{
			this.type = type;
			this.params = params;
		}

		public SearchParams apply(SearchParams searchParams)
		{
			switch (this.type)
			{
			case AMOUNT:
				// The map must hold Double values under these keys, or the cast throws
				// ClassCastException.
				searchParams.setLowAmount((Double) params.get("lowAmount"));
				searchParams.setHighAmount((Double) params.get("highAmount"));
				break;

			case CHECK:
				// Values must be Long; intValue keeps only the low 32 bits of larger numbers.
				searchParams.setLowCheckNum(((Long) params.get("lowCheckNum")).intValue());
				searchParams.setHighCheckNum(((Long) params.get("highCheckNum")).intValue());
				break;

			case DATE:
				searchParams.setStartDate((String) params.get("startDate"));
				searchParams.setEndDate((String) params.get("endDate"));
				break;

			case TRANSACTION_TYPE:
				searchParams.setTransactionType((Transaction.Type) params.get("txnType"));
				break;
			}

			// Every non-DATE filter also gets the default date window, since its own keys carry no
			// dates.
			if (this.type != FilterData.FilterType.DATE)
				applyDefaultDates(searchParams);

			return searchParams;
		}
	}
}
