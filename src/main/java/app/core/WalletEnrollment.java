/*
 * Plain model on BaseModel for a wallet enrollment: terms text, status, enrollment fields and
 * eligible accounts. Each stays null until its setter runs.
 */
package app.core;

import java.util.List;

public class WalletEnrollment extends BaseModel
{
    private String                 terms;
    /**
     * One of enrolled, pending or unenrolled, or null when unset.
     */
    private EnrollmentStatus       enrollmentStatus;
    private List<EnrollmentField>  enrollmentFields;
    /**
     * The setters for both lists keep the caller's list object, so edits made to it afterwards are
     * visible through the getters.
     */
    private List<Account>          eligibleAccounts;

    public String getTerms()
    {
        return terms;
    }

    public void setTerms(String terms)
    {
        this.terms = terms;
    }

    public EnrollmentStatus getEnrollmentStatus()
    {
        return enrollmentStatus;
    }

    public void setEnrollmentStatus(EnrollmentStatus enrollmentStatus)
    {
        this.enrollmentStatus = enrollmentStatus;
    }

    public List<EnrollmentField> getEnrollmentFields()
    {
        return enrollmentFields;
    }

    public void setEnrollmentFields(List<EnrollmentField> enrollmentFields)
    {
        this.enrollmentFields = enrollmentFields;
    }

    public List<Account> getEligibleAccounts()
    {
        return eligibleAccounts;
    }

    public void setEligibleAccounts(List<Account> eligibleAccounts)
    {
        this.eligibleAccounts = eligibleAccounts;
    }
}
