package app.core;

/** The digital banking session: its token. */
public class DigitalSession {

    private static DigitalSession instance;

    private String token;

    /** The signed-in user's id; null while nobody is signed in. */
    private String user;

    public static DigitalSession get() {
        return getInstance();
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public static synchronized DigitalSession getInstance() {
        if (instance == null) {
            instance = new DigitalSession();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
