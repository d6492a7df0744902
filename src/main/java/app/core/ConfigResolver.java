/*
 * Declares the single call that turns a reference version and a locale into an app configuration.
 */
package app.core;

/** Produces the application configuration for a version and locale; null when nothing changed. */
public interface ConfigResolver {
    AppConfig resolveConfig(Version referenceVersion, String requiredLocale);
}
