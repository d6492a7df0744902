package app.core;

/** Base of the configurations the app tracks. */
public abstract class BaseConfig {
}
