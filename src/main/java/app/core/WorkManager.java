/*
 * Wraps the androidx WorkManagerImpl singleton behind a static getInstance and initialize pair and
 * declares the work operations as abstract methods. The single-request conveniences wrap their
 * argument with Collections.singletonList and delegate to the list-based abstract methods, so a
 * subclass implements only the list forms. initialize must run before getInstance, otherwise
 * getInstance throws.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.LiveData;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * WorkManager is the entry to working and interacting with Work.
 * <p>
 * To retrieve the instance of {@link WorkManager}, call {@link #getInstance}. To initialize it with a custom
 * configuration, call {@link #initialize}.
 */
public abstract class WorkManager {

    /**
     * Gets the initialized instance of {@link WorkManager}.
     *
     * @return The instance of {@link WorkManager}
     * @throws IllegalStateException if WorkManager has not been initialized
     */
    @NonNull
    public static androidx.work.WorkManager getInstance() {
        // The returned object is the library's androidx.work.WorkManager, not an instance of this
        // class; a null from WorkManagerImpl means initialization never happened and becomes an
        // IllegalStateException carrying a setup hint.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        if (workManager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most "
                    + "likely cause is that you disabled WorkManagerInitializer in your manifest "
                    + "but forgot to call WorkManager#initialize in your Application#onCreate or a "
                    + "ContentProvider.");
        }
        return workManager;
    }

    /**
     * Initializes WorkManager with the given configuration.
     *
     * @param context       A {@link Context}
     * @param configuration A custom {@link Configuration} to initialise WorkManager
     */
    public static void initialize(
            @NonNull Context context, @NonNull Configuration configuration) {
        // Delegates to WorkManagerImpl, so the configuration lives in the library singleton that
        // getInstance later returns.
        WorkManagerImpl.initialize(context, configuration);
    }

    /**
     * Enqueues a single {@link WorkRequest}.
     *
     * @param workRequest A {@link WorkRequest} to enqueue
     * @return An {@link Operation} for the enqueue
     */
    @NonNull
    public final Operation enqueue(@NonNull WorkRequest workRequest) {
        // The list from Collections.singletonList is immutable, so the list-based enqueue must not
        // modify the list it receives.
        return enqueue(Collections.singletonList(workRequest));
    }

    /**
     * Creates a beginning {@link WorkContinuation} from a single {@link OneTimeWorkRequest}.
     *
     * @param request A {@link OneTimeWorkRequest} to include as part of the continuation
     * @return A {@link WorkContinuation}
     */
    @NonNull
    public final WorkContinuation beginWith(@NonNull OneTimeWorkRequest request) {
        // Same single-element delegation as enqueue; the chain starts with just this one request.
        return beginWith(Collections.singletonList(request));
    }

    /**
     * Creates a uniquely named beginning {@link WorkContinuation} from a single {@link OneTimeWorkRequest}.
     *
     * @param uniqueWorkName     A unique name for this Work chain
     * @param existingWorkPolicy An {@link ExistingWorkPolicy} for existing work with the same name
     * @param request            A {@link OneTimeWorkRequest} to include as part of the continuation
     * @return A {@link WorkContinuation}
     */
    @NonNull
    public final WorkContinuation beginUniqueWork(
            @NonNull String uniqueWorkName,
            @NonNull ExistingWorkPolicy existingWorkPolicy,
            @NonNull OneTimeWorkRequest request) {
        // The name and policy pass through unchanged; only the request is wrapped in a one-element
        // list.
        return beginUniqueWork(
                uniqueWorkName,
                existingWorkPolicy,
                Collections.singletonList(request));
    }

    /**
     * Enqueues a single uniquely-named {@link OneTimeWorkRequest}.
     *
     * @param uniqueWorkName     A unique name for this operation
     * @param existingWorkPolicy An {@link ExistingWorkPolicy} for existing work with the same name
     * @param request            A {@link OneTimeWorkRequest} to enqueue
     * @return An {@link Operation} for the enqueue
     */
    @NonNull
    public Operation enqueueUniqueWork(
            @NonNull String uniqueWorkName,
            @NonNull ExistingWorkPolicy existingWorkPolicy,
            @NonNull OneTimeWorkRequest request) {
        // Unlike the other single-request helpers this one is not final, so a subclass may
        // override it instead of the list form.
        return enqueueUniqueWork(
                uniqueWorkName,
                existingWorkPolicy,
                Collections.singletonList(request));
    }

    /**
     * Restricted to the library group, so only subclasses inside it are meant to be created; the
     * constructor itself keeps no state.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    protected WorkManager() {
        // do nothing
    }

    @NonNull
    public abstract Operation enqueue(@NonNull List<? extends WorkRequest> requests);

    /**
     * Cancellations return an Operation that callers can observe for completion rather than a
     * direct result.
     */
    @NonNull
    public abstract Operation cancelWorkById(@NonNull UUID id);

    @NonNull
    public abstract Operation cancelAllWorkByTag(@NonNull String tag);

    @NonNull
    public abstract Operation cancelUniqueWork(@NonNull String uniqueWorkName);

    @NonNull
    public abstract Operation cancelAllWork();

    @NonNull
    public abstract Operation enqueueUniqueWork(
            @NonNull String uniqueWorkName,
            @NonNull ExistingWorkPolicy existingWorkPolicy,
            @NonNull List<OneTimeWorkRequest> work);

    /**
     * Periodic work has only this single-request form; unlike the one-time methods there is no
     * list variant.
     */
    @NonNull
    public abstract Operation enqueueUniquePeriodicWork(
            @NonNull String uniqueWorkName,
            @NonNull ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy,
            @NonNull PeriodicWorkRequest periodicWork);

    @NonNull
    public abstract Operation pruneWork();

    /**
     * The list-based beginWith and beginUniqueWork are the targets that the final single-request
     * overloads delegate to.
     */
    @NonNull
    public abstract WorkContinuation beginWith(@NonNull List<OneTimeWorkRequest> work);

    @NonNull
    public abstract WorkContinuation beginUniqueWork(
            @NonNull String uniqueWorkName,
            @NonNull ExistingWorkPolicy existingWorkPolicy,
            @NonNull List<OneTimeWorkRequest> work);

    /**
     * Each query comes in two forms: a LiveData for lifecycle-aware observation and a
     * ListenableFuture for a one-shot asynchronous answer.
     */
    @NonNull
    public abstract LiveData<Long> getLastCancelAllTimeMillisLiveData();

    @NonNull
    public abstract ListenableFuture<Long> getLastCancelAllTimeMillisFuture();

    /**
     * Work is looked up by the UUID of its request, by tag, or by unique work name in the pairs
     * that follow.
     */
    @NonNull
    public abstract LiveData<WorkInfo> getWorkInfoByIdLiveData(@NonNull UUID id);

    @NonNull
    public abstract ListenableFuture<WorkInfo> getWorkInfoByIdFuture(@NonNull UUID id);

    @NonNull
    public abstract LiveData<List<WorkInfo>> getWorkInfosByTagLiveData(@NonNull String tag);

    @NonNull
    public abstract ListenableFuture<List<WorkInfo>> getWorkInfosByTagFuture(@NonNull String tag);

    @NonNull
    public abstract LiveData<List<WorkInfo>> getWorkInfosForUniqueWorkLiveData(@NonNull String uniqueWorkName);

    @NonNull
    public abstract ListenableFuture<List<WorkInfo>> getWorkInfosForUniqueWorkFuture(@NonNull String uniqueWorkName);
}
