/*
 * Static helpers that derive one LiveData from another through MediatorLiveData. map sets the
 * result to the function's output for each source value. switchMap forwards values from whichever
 * LiveData the function returns for the latest source value and detaches the previous one.
 * MediatorLiveData observes its sources only while the result has active observers, and both
 * helpers must run on the main thread.
 */
package app.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class Transformations {

    private Transformations() {
    }

    @MainThread
    public static <X, Y> LiveData<Y> map(
            @NonNull LiveData<X> source,
            @NonNull final Function<X, Y> mapFunction) {
        final MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, new Observer<X>() {
            @Override
            public void onChanged(@Nullable X x) {
                // Every source change, including a null value, goes through mapFunction, so the
                // function must accept null.
                result.setValue(mapFunction.apply(x));
            }
        });
        return result;
    }

    /**
     * Returns a {@code LiveData} that follows the {@code LiveData} created by
     * {@code switchMapFunction} for the latest value of {@code source}.
     */
    @MainThread
    public static <X, Y> LiveData<Y> switchMap(
            @NonNull LiveData<X> source,
            @NonNull final Function<X, LiveData<Y>> switchMapFunction) {
        final MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, new Observer<X>() {
            // Holds the inner LiveData currently being forwarded; it lives in this observer, so
            // each switchMap result tracks its own.
            LiveData<Y> mSource;

            @Override
            public void onChanged(@Nullable X x) {
                LiveData<Y> newLiveData = switchMapFunction.apply(x);
                // If the function returns the same instance again, nothing changes and the
                // existing subscription stays.
                if (mSource == newLiveData) {
                    return;
                }
                if (mSource != null) {
                    // The old source is removed first so its later values can no longer reach
                    // result.
                    result.removeSource(mSource);
                }
                mSource = newLiveData;
                // When the function returns null, result has no inner source and keeps its last
                // value.
                if (mSource != null) {
                    result.addSource(mSource, new Observer<Y>() {
                        @Override
                        public void onChanged(@Nullable Y y) {
                            result.setValue(y);
                        }
                    });
                }
            }
        });
        return result;
    }
}
