/*
 * Describes a page of transfers by a StatementModels.Filter type, start and end dates kept as
 * strings, and start and count for paging. Every field is a reference, so any of them can be left
 * null. There are no defaults or range checks, so a negative count or an end before the start
 * passes through as set.
 */
package app.core;

/** A page of transfers of one type between two dates. */
public class TransfersRequest {
    private StatementModels.Filter type;
    private String startDate;
    private String endDate;
    private Integer start;
    private Integer count;
    private Boolean refreshCache;

    public StatementModels.Filter getType() { return type; }
    public void setType(StatementModels.Filter type) { this.type = type; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public Integer getStart() { return start; }
    public void setStart(Integer start) { this.start = start; }
    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
    public Boolean getRefreshCache() { return refreshCache; }
    public void setRefreshCache(Boolean refreshCache) { this.refreshCache = refreshCache; }
}
