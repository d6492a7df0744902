/*
 * Mutable model of three periods (daily, weekly and monthly), each with an amount limit, a count
 * limit and how much of each has been used. Every field is boxed, so any of them may be null, and
 * nothing here computes what is left or checks used against limit.
 */
package com.lanmetec.mbank.account.model;

/** The check-deposit limits of an account and what has been used of them, per period. */
public class CheckDepositLimit {
    /**
     * Amounts are Double: with a 500.0 daily limit and 120.0 used, a caller computing the
     * remainder gets 380.0, but must first handle either value being null.
     */
    private Double dailyAmountLimit;
    private Double dailyAmountLimitUsed;
    private Double weeklyAmountLimit;
    private Double weeklyAmountLimitUsed;
    private Double monthlyAmountLimit;
    private Double monthlyAmountLimitUsed;
    /**
     * Counts are Integer: for example, a daily total of 5 with 2 used leaves 3.
     */
    private Integer dailyTotalNumber;
    private Integer dailyTotalNumberUsed;
    private Integer weeklyTotalNumber;
    private Integer weeklyTotalNumberUsed;
    private Integer monthlyTotalNumber;
    private Integer monthlyTotalNumberUsed;

    /**
     * The getters return the boxed values as stored; unboxing a null into double or int throws
     * NullPointerException.
     */
    public Double getDailyAmountLimit() { return dailyAmountLimit; }
    public void setDailyAmountLimit(Double value) { dailyAmountLimit = value; }
    public Double getDailyAmountLimitUsed() { return dailyAmountLimitUsed; }
    public void setDailyAmountLimitUsed(Double value) { dailyAmountLimitUsed = value; }
    public Double getWeeklyAmountLimit() { return weeklyAmountLimit; }
    public void setWeeklyAmountLimit(Double value) { weeklyAmountLimit = value; }
    public Double getWeeklyAmountLimitUsed() { return weeklyAmountLimitUsed; }
    public void setWeeklyAmountLimitUsed(Double value) { weeklyAmountLimitUsed = value; }
    public Double getMonthlyAmountLimit() { return monthlyAmountLimit; }
    public void setMonthlyAmountLimit(Double value) { monthlyAmountLimit = value; }
    public Double getMonthlyAmountLimitUsed() { return monthlyAmountLimitUsed; }
    public void setMonthlyAmountLimitUsed(Double value) { monthlyAmountLimitUsed = value; }
    public Integer getDailyTotalNumber() { return dailyTotalNumber; }
    public void setDailyTotalNumber(Integer value) { dailyTotalNumber = value; }
    public Integer getDailyTotalNumberUsed() { return dailyTotalNumberUsed; }
    public void setDailyTotalNumberUsed(Integer value) { dailyTotalNumberUsed = value; }
    public Integer getWeeklyTotalNumber() { return weeklyTotalNumber; }
    public void setWeeklyTotalNumber(Integer value) { weeklyTotalNumber = value; }
    public Integer getWeeklyTotalNumberUsed() { return weeklyTotalNumberUsed; }
    public void setWeeklyTotalNumberUsed(Integer value) { weeklyTotalNumberUsed = value; }
    public Integer getMonthlyTotalNumber() { return monthlyTotalNumber; }
    public void setMonthlyTotalNumber(Integer value) { monthlyTotalNumber = value; }
    public Integer getMonthlyTotalNumberUsed() { return monthlyTotalNumberUsed; }
    public void setMonthlyTotalNumberUsed(Integer value) { monthlyTotalNumberUsed = value; }
}
