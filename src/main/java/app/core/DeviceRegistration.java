/*
 * Posts the install id and nonce to device/register; the reply is read as a Map and dropped, and
 * failures propagate.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** Registers this installation with the bank's device service before a new authorization. */
public class DeviceRegistration {

    public void register() throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("installId", AppInfo.getInstallId());
        body.put("nonce", AppInfo.getInstallNonce());
        new RestJsonClient().call("POST", "device/register", body, Map.class);
    }
}
