package app.core;

/**
 * @param <T> The type of value this holder stores
 */
public abstract class ValueHolder<T> extends BaseModel {
    /**
     * @return The value contained by this instance of the holder.
     */
    public abstract T getValue();
}
