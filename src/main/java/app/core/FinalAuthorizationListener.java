package app.core;

public interface FinalAuthorizationListener {
    void onAuthorized();

    void onError(Exception exception);
}
