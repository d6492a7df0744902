package app.core;

/** A screen that hosts navigation targets and can end the flows opened from it. */
public interface NavigationHost {
}
