/*
 * The fields are private with getters only, so their values are set through buildMetadata, and the
 * plain constructor leaves them all null. The folders list is kept as passed, not copied, and
 * favourite is a boxed Boolean that may be null.
 */
package com.priverio.rest.model;

import java.util.List;

/** What the user keeps with a receipt: expense type, notes, folders, favourite. */
public class SharedMetaData {
    private String expenseType;
    private String notes;
    private List<String> folders;
    private Boolean favorite;

    public static SharedMetaData buildMetadata(String expenseType, String notes, List<String> folders, Boolean favorite) {
        SharedMetaData data = new SharedMetaData();
        data.expenseType = expenseType;
        data.notes = notes;
        data.folders = folders;
        data.favorite = favorite;
        return data;
    }

    public String getExpenseType() { return expenseType; }
    public String getNotes() { return notes; }
    public List<String> getFolders() { return folders; }
    public Boolean getFavorite() { return favorite; }
}
