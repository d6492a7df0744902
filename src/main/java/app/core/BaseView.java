package app.core;

/** A screen driven by a presenter of type T. */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
