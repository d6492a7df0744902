/*
 * Checks the shared service plumbing. Tasks run through TaskExecutor report results and errors on
 * the main thread, and a cancelled task reports nothing. RemoteFetcher without a provider uses the
 * TransferApi from the registry, and the loading presenter handles only cancellation. The recorder
 * marks any callback that runs off the main looper, and awaitDelivery polls while idling the main
 * looper so posted callbacks can run.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ServiceFoundationTest {

    private final List<Object> delivered = new ArrayList<>();

    private final Callback<Object> recorder = new Callback<Object>() {
        @Override
        public void onSuccess(Object result) {
            // Recording a marker instead of the value makes a callback on the wrong thread fail
            // the equality checks below.
            delivered.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off main thread");
        }

        @Override
        public void onError(Exception e) {
            delivered.add(Looper.myLooper() == Looper.getMainLooper() ? e : "off main thread");
        }
    };

    private void awaitDelivery() throws InterruptedException {
        // Up to 200 tries of 10 ms each, about 2 s. Idling the looper each time runs callbacks the
        // worker thread has posted.
        for (int i = 0; i < 200 && delivered.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void registeredExecutorDeliversResultAndErrorOnTheMainThread() throws Exception {
        TaskExecutor executor = PluginRegistry.getInstance().get(TaskExecutor.class);
        executor.execute(() -> "done", recorder);
        awaitDelivery();
        assertEquals(List.of("done"), delivered);

        delivered.clear();
        IOException failure = new IOException("offline");
        executor.execute(() -> { throw failure; }, recorder);
        awaitDelivery();
        assertEquals(1, delivered.size());
        // assertSame shows that the exact exception thrown in the task reaches onError, not a
        // wrapper.
        assertSame(failure, delivered.get(0));
    }

    @Test
    public void cancelledTaskReportsNothing() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // The task blocks on the latch, so it is still running when cancelled. Releasing the latch
        // afterwards lets it return, and the empty list shows the late result is dropped.
        CallbackTask<Object> task = new TaskExecutor().execute(() -> { release.await(); return "late"; }, recorder);
        assertTrue(task.cancel(true));
        release.countDown();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void serviceWithoutProviderUsesTheRegisteredOne() throws Exception {
        RemoteResult answer = new RemoteResult();
        TransferApi api = request -> answer;
        // Registered under the interface's name, the key RemoteFetcher's provider-less constructor
        // resolves, as the assertSame below shows.
        PluginRegistry.getInstance().registerAsKeys(api, new String[] {TransferApi.class.getName()});
        RemoteFetcher fetcher = new RemoteFetcher();
        assertSame(api, fetcher.getService());

        Callback<RemoteResult> callback = new Callback<RemoteResult>() {
            @Override
            public void onSuccess(RemoteResult result) {
                delivered.add(result);
            }

            @Override
            public void onError(Exception e) {
                delivered.add(e);
            }
        };
        fetcher.fetch(new RemoteRequest(), callback);
        awaitDelivery();
        assertEquals(List.of(answer), delivered);
    }

    @Test
    public void presenterTakesOnlyCancellationErrors() {
        List<String> calls = new ArrayList<>();
        BaseCallback view = new BaseCallback() {
            @Override
            public void showLoading() {
                calls.add("show");
            }

            @Override
            public void hideLoading() {
                calls.add("hide");
            }
        };
        BaseLoadingPresenter<BaseCallback> presenter = new BaseLoadingPresenter<>(view);
        // A cancellation is handled and hides the loading view. Any other error returns false and
        // leaves the view alone, so calls stays at one entry.
        assertTrue(presenter.handleError(new java.util.concurrent.CancellationException()));
        assertEquals(List.of("hide"), calls);
        assertFalse(presenter.handleError(new IOException("offline")));
        assertEquals(1, calls.size());
    }
}
