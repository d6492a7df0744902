/*
 * Callable that registers the device through a new DeviceRegistration on each call and returns
 * Unit so it can run on an executor. A single INSTANCE is shared because the class holds no state.
 */
package app.core;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class RegisterDeviceTask implements Callable<Unit> {
    public static final RegisterDeviceTask INSTANCE = new RegisterDeviceTask();

    @Override
    public Unit call() throws Exception {
        register();
        return Unit.INSTANCE;
    }
    
    public final void register() throws Exception {
        new DeviceRegistration().register();
    }
}
