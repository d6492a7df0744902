package app.core;

/** Base of the app's components. */
public class BaseComponent {
}
