/*
 * Serializable holder for a date picker's StatementCriteria and its message, both plain properties
 * that stay null until set.
 */
package app.core;

import java.io.Serializable;

/** What the date picker of a form opens with: the dates it offers and the text above them. */
public class InfoDialog implements Serializable {

    private StatementCriteria criteria;
    private String message;

    public StatementCriteria getCriteria() {
        return criteria;
    }

    public void setCriteria(StatementCriteria criteria) {
        this.criteria = criteria;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
