/*
 * A mutable holder whose image bytes stay null until set. The array is stored and returned as is,
 * with no copy, so callers share it.
 */
package app.core;

/** A deposited check: the ids of its front and back images and, once fetched, the image bytes. */
public class DepositInfo {
    private String frontId;
    private String backId;
    private byte[] imageData;

    public String getFrontId() { return frontId; }
    public void setFrontId(String frontId) { this.frontId = frontId; }
    public String getBackId() { return backId; }
    public void setBackId(String backId) { this.backId = backId; }
    public byte[] getImageData() { return imageData; }
    public void setImageData(byte[] imageData) { this.imageData = imageData; }
}
