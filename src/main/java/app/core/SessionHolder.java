package app.core;

/** Keeps the token of the signed-in session for the calls that follow. */
public class SessionHolder {

    private static SessionHolder instance;

    private String sessionToken;

    public static synchronized SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
