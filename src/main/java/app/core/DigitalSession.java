package app.core;

/** The digital banking session: its token. */
public class DigitalSession {

    private static DigitalSession instance;

    private String token;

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
