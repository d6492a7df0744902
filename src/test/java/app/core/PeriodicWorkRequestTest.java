/*
 * Checks that the app's PeriodicWorkRequest keeps WorkManager's minimums. Its constants must equal
 * the library's, and a builder asked for one-minute interval and flex must yield a spec raised to
 * fifteen and five minutes.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import androidx.work.Worker;
import androidx.work.impl.model.WorkSpec;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PeriodicWorkRequestTest
{
	@Test
	public void intervalIsAtLeastFifteenMinutesAndFlexAtLeastFive()
	{
		assertEquals(androidx.work.PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS);
		assertEquals(androidx.work.PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS, PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS);

		// One minute for both values is below both minimums, so the values read back show the
		// raise.
		WorkSpec spec = new PeriodicWorkRequest.PeriodicBuilder(Worker.class, 1, TimeUnit.MINUTES, 1, TimeUnit.MINUTES)
				.build().getWorkSpec();
		assertEquals(TimeUnit.MINUTES.toMillis(15), spec.intervalDuration);
		assertEquals(TimeUnit.MINUTES.toMillis(5), spec.flexDuration);
	}
}
