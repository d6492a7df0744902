package app.core;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void loggerBuildsTheRecordThenFindsNoLoggerClass() {
        // Any error code is logged; the logger class stays hidden, so its lookup is what fails.
        for (Integer code : new Integer[] {6000, 1234, null}) {
            try {
                WalletActivityLogger.logError(RuntimeEnvironment.getApplication(), WalletActivityLogger.FEATURE_START, code);
                fail();
            } catch (Exception e) {
                assertTrue(e instanceof ClassNotFoundException);
            }
        }
    }
}
