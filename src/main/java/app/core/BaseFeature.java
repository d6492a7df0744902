package app.core;

/** Base of the app's features: on and shown until a rule turns them off. */
public class BaseFeature extends ParcelableFeature {
}
