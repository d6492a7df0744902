/*
 * Builds the request for one account's transaction search from SearchParams through the factory
 * method. The class offers only getters, so a request is filled once and then read. The account
 * key becomes the token that names the account.
 */
package app.core;

/** Asks for one account's transactions; criteria left null are not sent. */
public class TransactionRequest {
    private String token;
    private Transaction.Type txnType;
    private String keywords;
    private String startDate;
    private String endDate;
    /**
     * Amounts and check numbers are boxed so that a missing bound stays null instead of turning
     * into zero.
     */
    private Double lowAmount;
    private Double highAmount;
    private Integer lowCheckNum;
    private Integer highCheckNum;
    private Integer start;
    private Integer count;
    private Boolean refreshCache;

    /** The request for what a transaction search asks. */
    public static TransactionRequest of(SearchParams params) {
        // keywords, start, count and refreshCache are not copied from params, and nothing in this
        // class sets them, so they stay null in every request it builds.
        TransactionRequest request = new TransactionRequest();
        request.token = params.getAccountKey();
        request.txnType = params.getTransactionType();
        request.startDate = params.getStartDate();
        request.endDate = params.getEndDate();
        request.lowAmount = params.getLowAmount();
        request.highAmount = params.getHighAmount();
        request.lowCheckNum = params.getLowCheckNum();
        request.highCheckNum = params.getHighCheckNum();
        return request;
    }

    public String getToken() {
        return token;
    }

    public Transaction.Type getTxnType() {
        return txnType;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Double getLowAmount() {
        return lowAmount;
    }

    public Double getHighAmount() {
        return highAmount;
    }

    public Integer getLowCheckNum() {
        return lowCheckNum;
    }

    public Integer getHighCheckNum() {
        return highCheckNum;
    }

    public Integer getStart() {
        return start;
    }

    public Integer getCount() {
        return count;
    }

    public Boolean isRefreshCache() {
        return refreshCache;
    }
}
