/*
 * Holds enrollment fields and accounts as a plain model on BaseModel. Each setter keeps the
 * caller's list object itself, and each getter returns null until its setter has run.
 */
package app.core;

import java.util.List;

public class EnrollmentDetails extends BaseModel
{
    private List<EnrollmentField> enrollmentFields;
    private List<Account>         accounts;

    public List<EnrollmentField> getEnrollmentFields()
    {
        return enrollmentFields;
    }

    public void setEnrollmentFields(List<EnrollmentField> enrollmentFields)
    {
        this.enrollmentFields = enrollmentFields;
    }

    public List<Account> getAccounts()
    {
        return accounts;
    }

    public void setAccounts(List<Account> accounts)
    {
        this.accounts = accounts;
    }
}
