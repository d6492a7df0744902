/*
 * Immutable: all three values are set once by the constructor and never checked. A caller passes
 * null for categoryId or type to leave that narrowing unset.
 */
package app.core;

/** Documents of a category; categoryId and type narrow it when set. */
public class GetDocumentsRequest {
    private final String category;
    private final String categoryId;
    private final String type;

    public GetDocumentsRequest(String category, String categoryId, String type) {
        this.category = category;
        this.categoryId = categoryId;
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getType() {
        return type;
    }
}
