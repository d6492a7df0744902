/*
 * Carries the score and rating read from the service; either may be null.
 */
package app.core;

/** The user's credit score and the key of its rating label (CreditScoreLangs). */
public class CreditScoreResponse {
    private Integer score;
    private String rating;

    public Integer getScore() {
        return score;
    }

    public String getRating() {
        return rating;
    }
}
