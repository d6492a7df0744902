/*
 * A mutable bean carrying the two image ids. Both start null and are set independently, and
 * nothing checks that either is present.
 */
package app.core;

/** Asks for the image of a deposited check by its front and back image ids. */
public class CheckDepositsRequest {
    private String frontId;
    private String backId;

    public String getFrontId() { return frontId; }
    public void setFrontId(String frontId) { this.frontId = frontId; }
    public String getBackId() { return backId; }
    public void setBackId(String backId) { this.backId = backId; }
}
