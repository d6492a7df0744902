/*
 * Builds a LiveData that maps each source value on a given executor and republishes the result
 * only when it differs from the last published one.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;

/**
 * This is the LiveDataUtils class used to provide operations that act upon LiveData objects.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class  LiveDataUtils {

    /**
     * This method maps a LiveData object provided a specified mapper while maintaining whether the resulting LiveData object has distinct values.
     */
    public static <In, Out> LiveData<Out> distinctMap(@NonNull LiveData<In> source, @NonNull final Function<In, Out> mapper, @NonNull final Executor executor) {
        // Serializes the map-and-compare step, because the executor may run several tasks at once
        // and lastValue is shared across them.
        final Object lock = new Object();

        MediatorLiveData<Out> result = new MediatorLiveData<>();

        result.addSource(source, new Observer<In>() {
            // Last value posted; it starts null, so the first non-null mapped value is always
            // posted.
            Out lastValue = null;

            @Override
            public void onChanged(@Nullable final In value) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            Out newValue = mapper.apply(value);

                            // Example: source values that map to A, A, B post A and then B. A null
                            // mapped first is skipped, while a null after A is posted because
                            // A.equals(null) is false.
                            if (lastValue == null && newValue != null) {
                                lastValue = newValue;
                                // postValue hands the value over to the main thread, so this may
                                // run on the executor's thread.
                                result.postValue(newValue);
                            } else if (lastValue != null && !lastValue.equals(newValue)) {
                                lastValue = newValue;
                                result.postValue(newValue);
                            }
                        }
                    }
                });
            }
        });

        return result;
    }

    private LiveDataUtils() {
    }
}
