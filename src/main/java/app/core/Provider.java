package app.core;

/** Marker for the back ends a {@link BaseService} reaches its data through. */
public interface Provider {
}
