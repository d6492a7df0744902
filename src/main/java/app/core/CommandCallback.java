package app.core;

/** Where a bridge command's answer goes back to the web content. */
public interface CommandCallback {
}
