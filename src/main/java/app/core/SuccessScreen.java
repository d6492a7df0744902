/*
 * Carries the acknowledgement's texts and data between screens as a Serializable. The title is
 * fixed when the object is constructed, and the other fields are set afterwards.
 */
package app.core;

import java.io.Serializable;

/** The positive acknowledgement shown after a completed transfer: title, message and the result or the approved transfer. */
public class SuccessScreen implements Serializable {
    private final String title;
    private String message;
    /**
     * The result is transient, so serializing the screen drops it and it is null after
     * deserialization. The title, message and transfer data are kept.
     */
    private transient TransferResult result;
    private TransferData transferData;

    public SuccessScreen(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public TransferResult getResult() { return result; }
    public void setResult(TransferResult result) { this.result = result; }
    public TransferData getTransferData() { return transferData; }
    public void setTransferData(TransferData transferData) { this.transferData = transferData; }
}
