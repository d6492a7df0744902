package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Carries the settings of a statement query as a mutable bean: date ranges, paging, inclusion and
 * sort flags, a filter and option lists, excluded dates, a result cap and two date formats. Every
 * getter returns the stored value as set. There is no checking and no default beyond each field's
 * initial value.
 */
public class StatementCriteria {

   private final static Logger logger = LoggerFactory.getLogger(StatementCriteria.class);

   /**
    * The four date bounds are stored independently; nothing here checks that a start precedes its
    * end or ties one pair to the other.
    */
   private Date startDate;
   private Date endDate;
   private Date fromDate;
   private Date toDate;
   private Date lastModified;
   /**
    * Boxed, so null means no page was set, unlike maxResults, which starts at 0.
    */
   private Integer pageIndex;
   /**
    * The boolean flags are false until set.
    */
   private boolean includePending;
   private boolean includeAll;
   private boolean sortAscending;
   private StatementModels.SortOrder sortOrder;
   private StatementModels.Filter filter;
   /**
    * Lists and the date set are kept as the caller's own references, so later changes to them show
    * through here.
    */
   private List<StatementModels.Option> availableOptions;
   private List<StatementModels.Option> selectedOptions;
   private Set<Date> excludedDates;
   private Date createdDate;
   private Date statementDate;

   private int maxResults;

   /**
    * The pattern comes from configuration key mbank.common.date.format.pattern, with MM/dd/yyyy as
    * fallback, and is read once as each instance is built. Locale.US keeps digits and month names
    * fixed whatever the device locale is.
    */
   private DateFormat displayDateFormat =
         new SimpleDateFormat(ConfigManager.getInstance().getString("mbank.common.date.format.pattern", "MM/dd/yyyy"), Locale.US);
   /**
    * A fixed, zero-padded year-month-day pattern that does not depend on configuration.
    */
   private DateFormat isoDateFormat =
         new SimpleDateFormat("yyyy-MM-dd", Locale.US);

   /**
    * Public constructor.
    */
   public StatementCriteria()
   {
   }

   /**
    * This method returns the fromDate field of this class
    * @return
    */
   public Date getFromDate() {
      return fromDate;
   }

   /**
    * This method sets the fromDate field of this class
    * @param fromDate
    */
   public void setFromDate(Date fromDate) {
      this.fromDate = fromDate;
   }

   public List<StatementModels.Option> getSelectedOptions() {
      return selectedOptions;
   }

   public void setSelectedOptions(List<StatementModels.Option> selectedOptions) {

      this.selectedOptions = selectedOptions;
   }

   public List<StatementModels.Option> getAvailableOptions() {

      return availableOptions;
   }

   public void setAvailableOptions(List<StatementModels.Option> availableOptions) {

      this.availableOptions = availableOptions;
   }

   public StatementModels.SortOrder getSortOrder() {
      return sortOrder;
   }

   public void setSortOrder(StatementModels.SortOrder sortOrder) {
      this.sortOrder = sortOrder;
   }

   public StatementModels.Filter getFilter() {
      return filter;
   }

   public void setFilter(StatementModels.Filter filter) {
      this.filter = filter;
   }

   /**
    * This method sets the lastModified field of this class
    * @param lastModified
    */
   public void setLastModified(Date lastModified)
   {
      this.lastModified = lastModified;
   }

   /**
    * This method returns the lastModified field of this class
    * @return
    */
   public Date getLastModified()
   {
      return lastModified;
   }

   public void setPageIndex(Integer pageIndex)
   {
      this.pageIndex = pageIndex;
   }

   public Integer getPageIndex()
   {
      return pageIndex;
   }

   public Date getStartDate()
   {
      return startDate;
   }

   public void setStartDate(Date startDate)
   {
      this.startDate = startDate;
   }

   public Date getEndDate()
   {
      return endDate;
   }

   public void setEndDate(Date endDate)
   {
      this.endDate = endDate;
   }

   public Date getToDate() {
      return toDate;
   }

   public void setToDate(Date toDate) {
      this.toDate = toDate;
   }

   public boolean isIncludePending()
   {
      return includePending;
   }

   public void setIncludePending(boolean includePending)
   {
      this.includePending = includePending;
   }

   public boolean isIncludeAll()
   {
      return includeAll;
   }

   public void setIncludeAll(boolean includeAll)
   {
      this.includeAll = includeAll;
   }

   public boolean isSortAscending()
   {
      return sortAscending;
   }

   public void setSortAscending(boolean sortAscending)
   {
      this.sortAscending = sortAscending;
   }

   public Set<Date> getExcludedDates()
   {
      return excludedDates;
   }

   public void setExcludedDates(Set<Date> excludedDates)
   {
      this.excludedDates = excludedDates;
   }

   /**
    * SimpleDateFormat is not synchronized, so one instance must not format or parse from several
    * threads at once.
    */
   public DateFormat getDisplayDateFormat()
   {
      return displayDateFormat;
   }

   /**
    * Replaces the display format for this instance only; the configured pattern is not read again.
    */
   public void setDisplayDateFormat(DateFormat displayDateFormat)
   {
      this.displayDateFormat = displayDateFormat;
   }

   public DateFormat getIsoDateFormat()
   {
      return isoDateFormat;
   }

   public void setIsoDateFormat(DateFormat isoDateFormat)
   {
      this.isoDateFormat = isoDateFormat;
   }

   public Date getCreatedDate() {
      return createdDate;
   }

   public void setCreatedDate(Date createdDate) {
      this.createdDate = createdDate;
   }

   public Date getStatementDate() {
      return statementDate;
   }

   public void setStatementDate(Date statementDate) {
      this.statementDate = statementDate;
   }

   public int getMaxResults()
   {
      return maxResults;
   }

   /**
    * Stored without a bounds check; zero is the initial value.
    */
   public void setMaxResults(int maxResults)
   {
      this.maxResults = maxResults;
   }
}
