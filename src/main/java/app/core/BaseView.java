package app.core;

/** A view driven by a presenter of type P. */
public interface BaseView<P> {
}
