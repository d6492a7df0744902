/*
 * Offers getters only; nothing in this class assigns its fields, which start as null and 0.
 */
package app.core;

/** A loyalty scorecard: its id, title and points. */
public class Card {
    private String id;
    private String title;
    private int points;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }
}
