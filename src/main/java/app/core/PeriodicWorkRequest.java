/*
 * A WorkManager request for work that repeats at an interval. Each PeriodicBuilder constructor
 * passes the worker class to WorkRequest.Builder, then writes the repeat interval, and optionally
 * a flex interval, into the builder's WorkSpec in milliseconds. The base builder builds through
 * buildInternal, which calls buildPeriodic. That method checks the backoff settings against an
 * idle constraint and passes the builder's id, WorkSpec and tags to the request constructor.
 * getThisObject lets the generic builder's chained setters return this builder type.
 */
package app.core;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.ListenableWorker;
import androidx.work.WorkRequest;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Request for work that repeats at an interval.
 */
public final class PeriodicWorkRequest extends WorkRequest {

    /**
     * The minimum interval duration for {@link PeriodicWorkRequest} (15 minutes), in milliseconds.
     */
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L; // 15 minutes

    /**
     * The minimum flex duration for {@link PeriodicWorkRequest} (5 minutes), in milliseconds.
     */
    public static final long MIN_PERIODIC_FLEX_MILLIS = 5 * 60 * 1000L; // 5 minutes

    /**
     * Builder for {@link PeriodicWorkRequest}s.
     */
    public static final class PeriodicBuilder extends WorkRequest.Builder<PeriodicBuilder, PeriodicWorkRequest> {

        /**
         * Returns this builder, so chained setters from WorkRequest.Builder keep the
         * PeriodicBuilder type.
         */
        @Override
        @NonNull
        public PeriodicBuilder getThisObject$work_runtime_release() {
            return getSelf();
        }

        /**
         * The hook the base builder calls to build; the periodic-specific check runs in
         * buildPeriodic.
         */
        @Override
        @NonNull
        public PeriodicWorkRequest buildInternal$work_runtime_release() {
            return buildPeriodic();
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
            // The interval is converted to milliseconds before it is stored; for example, 2 with
            // TimeUnit.HOURS becomes 7200000.
            getWorkSpec$work_runtime_release().setPeriodic(repeatIntervalTimeUnit.toMillis(repeatInterval));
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
            // Duration.toMillis gives the same millisecond value; for example,
            // Duration.ofMinutes(30) becomes 1800000.
            getWorkSpec$work_runtime_release().setPeriodic(repeatInterval.toMillis());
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
            // Both values are stored in milliseconds; for example, 1 hour with a 15-minute flex
            // becomes 3600000 and 900000.
            getWorkSpec$work_runtime_release().setPeriodic(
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
            // Same as the TimeUnit form; for example, Duration.ofHours(1) and
            // Duration.ofMinutes(10) become 3600000 and 600000.
            getWorkSpec$work_runtime_release().setPeriodic(repeatInterval.toMillis(), flexInterval.toMillis());
        }

        /**
         * Builds a {@link PeriodicWorkRequest} based on this Builder.
         *
         * @return A {@link PeriodicWorkRequest} based on this Builder
         */
        @NonNull
        PeriodicWorkRequest buildPeriodic() {
            // Applies only when backoff criteria were set: from API 23, backoff combined with a
            // device-idle constraint is rejected at build time with IllegalArgumentException.
            if (getBackoffCriteriaSet$work_runtime_release()) {
                if (Build.VERSION.SDK_INT >= 23 && getWorkSpec$work_runtime_release().constraints.requiresDeviceIdle()) {
                    throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
                }
            }
            return new PeriodicWorkRequest(this);
        }
    }

    /**
     * Package-private, so requests are created only through the builder, which passes in its id,
     * WorkSpec and tags.
     */
    PeriodicWorkRequest(PeriodicBuilder builder) {
        super(builder.getId$work_runtime_release(), builder.getWorkSpec$work_runtime_release(), builder.getTags$work_runtime_release());
    }
}
