/*
 * Holds one process-wide session whose accessors all lock the instance, so a value written on one
 * thread is seen on others; get and getInstance return the same object.
 */
package app.core;

/** The digital banking session: the signed-on user and what the sign-in handed back. */
public final class DigitalSession {

    /**
     * Created eagerly when the class loads, so get never returns null.
     */
    private static final DigitalSession INSTANCE = new DigitalSession();

    private String user;
    private String token;
    private String signatureId;
    private boolean shouldSaveUserId;
    private boolean shouldSaveCompanyId;

    public static DigitalSession get() {
        return INSTANCE;
    }

    public static DigitalSession getInstance() {
        return INSTANCE;
    }

    /**
     * Each accessor locks alone, so reading user then token is no consistent snapshot; a clear can
     * fall between.
     */
    public synchronized String getUser() {
        return user;
    }

    public synchronized void setUser(String user) {
        this.user = user;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    public synchronized String getSignatureId() {
        return signatureId;
    }

    public synchronized void setSignatureId(String signatureId) {
        this.signatureId = signatureId;
    }

    public synchronized boolean getShouldSaveUserId() {
        return shouldSaveUserId;
    }

    public synchronized void setShouldSaveUserId(boolean shouldSaveUserId) {
        this.shouldSaveUserId = shouldSaveUserId;
    }

    public synchronized boolean getShouldSaveCompanyId() {
        return shouldSaveCompanyId;
    }

    public synchronized void setShouldSaveCompanyId(boolean shouldSaveCompanyId) {
        this.shouldSaveCompanyId = shouldSaveCompanyId;
    }

    /** Ends the session. */
    public synchronized void clear() {
        // The two save flags are left as they are, so the next sign-in still sees the previous
        // choice unless it is set again.
        user = null;
        token = null;
        signatureId = null;
    }
}
