/*
 * Plain JVM tests, without Robolectric, of two small shared parts: OrCondition's left-to-right
 * evaluation, and WorkStatusForwarder passing work callbacks on to a handler. The forwarder test
 * also checks the key of the landing navigation target.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.WorkInfo;

import com.lanmetec.cpf.core.ui.android.navigation.NavLanding;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SharedPartsTest {

    @Test
    public void orConditionTestsTheSecondOnlyWhenTheFirstFails() {
        List<String> asked = new ArrayList<>();
        // Both conditions record each call in asked; ArrayList.add always returns true, so yes
        // answers true and no answers false.
        Condition yes = (target, name, expected) -> asked.add("yes");
        Condition no = (target, name, expected) -> !asked.add("no");

        assertTrue(new OrCondition(yes, no).test(null, "p", null));
        // Only yes was recorded, so the second condition was never tested once the first held.
        assertEquals(Collections.singletonList("yes"), asked);
        // With a null operand the other one alone decides: no with null gives false, null with yes
        // gives true.
        assertFalse(new OrCondition(no, null).test(null, "p", null));
        assertTrue(new OrCondition(null, yes).test(null, "p", null));
    }

    @Test
    public void forwarderPassesOnOnlySuccessAndFailure() {
        List<String> seen = new ArrayList<>();
        WorkStatusForwarder forwarder = new WorkStatusForwarder(new WorkStatusHandler() {
            @Override
            public void onWorkSucceeded(WorkInfo workInfo) {
                seen.add("succeeded " + workInfo.getState());
            }

            @Override
            public void onWorkFailed(WorkInfo workInfo, Throwable error) {
                seen.add("failed " + error.getMessage());
            }
        });
        WorkInfo info = new WorkInfo(UUID.randomUUID(), WorkInfo.State.SUCCEEDED, Data.EMPTY, Collections.emptyList(), Data.EMPTY, 0, 0);
        // onStarted and onCancelled are called as well, so the expected list shows they reach
        // neither handler method.
        forwarder.onStarted(info);
        forwarder.onSuccess(info);
        forwarder.onFailure(info, new Exception("offline"));
        forwarder.onCancelled(info);

        assertEquals(List.of("succeeded SUCCEEDED", "failed offline"), seen);
        assertEquals("landing", new NavLanding().getKey());
    }
}
