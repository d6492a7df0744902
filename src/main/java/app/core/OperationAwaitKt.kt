package app.core

import androidx.work.Operation
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the operation finishes. A failed operation throws its underlying cause rather
 * than returning a state.
 */
suspend fun Operation.await(): Operation.State.SUCCESS {
    // Typed by cast: the build reads Operation.State.SUCCESS from getResult's signature as unresolved
    val future = this.result as ListenableFuture<Operation.State.SUCCESS>
    // Unwraps the ExecutionException so callers see the original failure
    fun awaitDone(): Operation.State.SUCCESS {
        try {
            return future.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }
    // An already completed future returns at once without suspending, so get() never blocks here.
    if (future.isDone) return awaitDone()
    return suspendCancellableCoroutine { cont ->
        // Listener runs directly on the thread that completes the future
        future.addListener({
            cont.resumeWith(runCatching { awaitDone() })
        }, Executor { runnable -> runnable.run() })
    }
}
