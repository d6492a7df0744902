package app.core;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.ListenableWorker;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Request for work that repeats at an interval.
 */
public final class PeriodicWorkRequest extends WorkRequest {

    /**
     * The minimum interval duration for {@link PeriodicWorkRequest} (5 minutes), in milliseconds.
     */
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 5 * 60 * 1000L; // 5 minutes

    /**
     * The minimum flex duration for {@link PeriodicWorkRequest} (15 minutes), in milliseconds.
     */
    public static final long MIN_PERIODIC_FLEX_MILLIS = 15 * 60 * 1000L; // 15 minutes

    /**
     * Builder for {@link PeriodicWorkRequest}s.
     */
    public static final class PeriodicBuilder extends WorkRequest.WorkRequestBuilderBase {

        @Override
        @NonNull
        WorkRequest.WorkRequestBuilderBase buildBuilder() {
            return getSelf();
        }

        @Override
        @NonNull
        WorkRequest buildRequest() {
            return build();
        }

        @NonNull  PeriodicBuilder getSelf() {
            return this;
        }

        /**
         * Creates a new {@link PeriodicWorkRequest.PeriodicBuilder}.
         *
         * @param workerClass The {@link ListenableWorker} class to run
         * @param repeatInterval The repeat interval for this unit of work
         * @param repeatIntervalTimeUnit The {@link TimeUnit} for {@code repeatInterval}
         */
        public PeriodicBuilder(
                @NonNull Class<? extends ListenableWorker> workerClass,
                long repeatInterval,
                @NonNull TimeUnit repeatIntervalTimeUnit) {
            super(workerClass);
            workSpec.setPeriodic(repeatIntervalTimeUnit.toMillis(repeatInterval));
        }

        /**
         * Creates a new {@link PeriodicWorkRequest.PeriodicBuilder}.
         *
         * @param workerClass The {@link ListenableWorker} class to run
         * @param repeatInterval The repeat interval for this unit of work
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        public PeriodicBuilder(
            @NonNull Class<? extends ListenableWorker> workerClass,
            @NonNull Duration repeatInterval) {

            super(workerClass);
            workSpec.setPeriodic(repeatInterval.toMillis());
        }

        /**
         * Creates a new {@link PeriodicWorkRequest.PeriodicBuilder}.
         *
         * @param workerClass The {@link ListenableWorker} class to run
         * @param repeatInterval The repeat interval for this unit of work
         * @param repeatIntervalTimeUnit The {@link TimeUnit} for {@code repeatInterval}
         * @param flexInterval The flex interval for this unit of work
         * @param flexIntervalTimeUnit The {@link TimeUnit} for {@code flexInterval}
         */
        public PeriodicBuilder(
                @NonNull Class<? extends ListenableWorker> workerClass,
                long repeatInterval,
                @NonNull TimeUnit repeatIntervalTimeUnit,
                long flexInterval,
                @NonNull TimeUnit flexIntervalTimeUnit) {

            super(workerClass);
            workSpec.setPeriodic(
                    repeatIntervalTimeUnit.toMillis(repeatInterval),
                    flexIntervalTimeUnit.toMillis(flexInterval));
        }


        /**
         * Creates a new {@link PeriodicWorkRequest.PeriodicBuilder}.
         *
         * @param workerClass The {@link ListenableWorker} class to run
         * @param repeatInterval The repeat interval for this unit of work
         * @param flexInterval The flex interval for this unit of work
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        public PeriodicBuilder(
            @NonNull Class<? extends ListenableWorker> workerClass,
            @NonNull Duration repeatInterval,
            @NonNull Duration flexInterval) {

            super(workerClass);
            workSpec.setPeriodic(repeatInterval.toMillis(), flexInterval.toMillis());
        }

        /**
         * Builds a {@link PeriodicWorkRequest} based on this Builder.
         *
         * @return A {@link PeriodicWorkRequest} based on this Builder
         */
        @NonNull
        PeriodicWorkRequest build() {
            if (backoffCriteriaSet) {
                if (Build.VERSION.SDK_INT >= 23 && workSpec.constraints.requiresDeviceIdle()) {
                    throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
                }
            }
            return new PeriodicWorkRequest(this);
        }
    }

    PeriodicWorkRequest(PeriodicBuilder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }
}
