/*
 * Builds a StatementCriteria from a date range and an optional summary. It copies the summary's
 * options, sort order and filter, and turns its excluded dates into Date values. One shared
 * instance is reached through getInstance.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Turns a payments summary into the date choices of the payment form. */
public class SummaryLoader {

    private static final SummaryLoader instance = new SummaryLoader();

    public static SummaryLoader getInstance() {
        return instance;
    }

    /**
     * The payment dates run from start to end, without the summary's excluded dates; the first
     * date left is the one proposed. includeAll: the form pays immediately.
     */
    public StatementCriteria buildCriteria(StatementModels models, Date start, Date end, boolean includeAll) {
        StatementCriteria criteria = new StatementCriteria();
        criteria.setStartDate(start);
        criteria.setEndDate(end);
        criteria.setIncludeAll(includeAll);
        Set<Date> excluded = new HashSet<>();
        // With no summary, the criteria carry only the range, and start is the proposed date.
        if (models != null) {
            criteria.setAvailableOptions(models.getOptions());
            criteria.setSortOrder(models.getSortOrder());
            criteria.setFilter(models.getFilter());
            if (models.getExcludedDates() != null) {
                // Dates are parsed as yyyy-MM-dd at midnight in the default time zone. They match
                // a day only if start also falls at local midnight.
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                for (String date : models.getExcludedDates()) {
                    try {
                        excluded.add(iso.parse(date));
                    } catch (ParseException e) {
                        // a date the form can't read excludes nothing
                    }
                }
            }
        }
        criteria.setExcludedDates(excluded);
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        // Steps one day at a time past excluded days. For example, a start on the 1st with the 1st
        // and 2nd excluded proposes the 3rd. If every day up to end is excluded, the proposed date
        // is null.
        while (excluded.contains(day.getTime()) && !day.getTime().after(end)) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        criteria.setFromDate(day.getTime().after(end) ? null : day.getTime());
        return criteria;
    }
}
