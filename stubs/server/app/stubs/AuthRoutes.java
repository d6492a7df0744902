package app.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for the bank's sign-in and device services. It holds users (identifier to
 * credentials), registered installs, sessions (token to user), enrollments and each install's
 * passcode, and answers each step from what it is sent and what it holds.
 */
final class AuthRoutes {

    private static final Gson GSON = new Gson();

    private AuthRoutes() {
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> table(ConcurrentHashMap<String, Object> data, String name) {
        return (Map<String, String>) data.computeIfAbsent(name, k -> new ConcurrentHashMap<String, String>());
    }

    private static JsonObject json(String body) {
        JsonObject o = body == null || body.isEmpty() ? null : GSON.fromJson(body, JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static String user(BankStubServer.Call call, ConcurrentHashMap<String, Object> data) {
        String auth = call.header("Authorization");
        String cookie = call.header("Cookie");
        if (auth == null && cookie != null && cookie.startsWith("auth=")) {
            auth = cookie.substring(5).split(";")[0];
        }
        return auth == null ? null : table(data, "sessions").get(auth.replace("Bearer ", ""));
    }

    private static BankStubServer.Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        o.addProperty("message", message);
        return new BankStubServer.Reply(status, o.toString());
    }

    private static BankStubServer.Reply session(BankStubServer.Call call, ConcurrentHashMap<String, Object> data, String user) {
        String token = UUID.randomUUID().toString();
        table(data, "sessions").put(token, user);
        call.exchange.getResponseHeaders().add("Set-Cookie", "auth=" + token + "; Path=/");
        JsonObject o = new JsonObject();
        o.addProperty("authenticated", true);
        o.addProperty("sessionToken", token);
        return new BankStubServer.Reply(200, o.toString());
    }

    static void install(BankStubServer server) {
        server.route("POST", "/auth/users", (call, data) -> {
            JsonObject in = json(call.body);
            table(data, "users").put(str(in, "identifier"), str(in, "credentials"));
            return new BankStubServer.Reply(201, "{}");
        });
        server.route("POST", "/auth/start", (call, data) -> {
            JsonObject in = json(call.body);
            String id = str(in, "identifier");
            // A passcode sign-on: the install's enabled passcode stands for its enrolled user.
            if (id == null && "passcode".equals(str(in, "type"))) {
                String installId = call.header("X-Install-Id");
                JsonObject stored = json(installId == null ? null : table(data, "passcodes").get(installId));
                if (!"enabled".equals(str(stored, "status")) || !table(data, "enrollments").containsKey(installId)) {
                    return error(401, "No passcode sign on for this device");
                }
                return new BankStubServer.Reply(200, "{\"authenticated\":false,\"processes\":{\"passcode_mbank\":"
                        + "{\"name\":\"passcode_mbank\",\"step\":\"passcode\",\"stepInputs\":[{\"name\":\"orgcode\"},{\"name\":\"passcode\"}]}}}");
            }
            if (id == null || !table(data, "users").containsKey(id)) {
                return error(401, "Unknown user");
            }
            return new BankStubServer.Reply(200, "{\"authenticated\":false,\"processes\":{\"mfa_mbank\":"
                    + "{\"name\":\"mfa_mbank\",\"step\":\"credentials\",\"stepInputs\":[{\"name\":\"password\"}]}}}");
        });
        server.route("POST", "/auth/authenticate", (call, data) -> {
            JsonObject in = json(call.body);
            String id = str(in, "identifier");
            String credentials = str(in, "credentials");
            if (id != null && credentials != null && credentials.equals(table(data, "users").get(id))) {
                return session(call, data, id);
            }
            // A passcode step: the install's enabled passcode signs its enrolled user on, the step
            // naming the org the app's orgcode header names; another passcode is refused.
            JsonObject inputs = in.has("inputs") ? in.getAsJsonObject("inputs") : new JsonObject();
            String installId = call.header("X-Install-Id");
            String passcode = str(inputs, "passcode");
            if (installId != null && passcode != null && call.header("orgcode") != null && call.header("orgcode").equals(str(inputs, "orgcode"))) {
                JsonObject stored = json(table(data, "passcodes").get(installId));
                if ("enabled".equals(str(stored, "status")) && table(data, "enrollments").containsKey(installId)) {
                    return passcode.equals(str(stored, "passcode"))
                            ? session(call, data, table(data, "enrollments").get(installId))
                            : error(400, "The passcode is not valid");
                }
            }
            return error(401, "The credentials are not valid");
        });
        server.route("POST", "/auth/authorize/start", (call, data) ->
                user(call, data) == null ? error(401, "No session") : new BankStubServer.Reply(200, "{}"));
        server.route("POST", "/auth/authorize", (call, data) -> {
            if (user(call, data) == null) {
                return error(401, "No session");
            }
            JsonObject o = new JsonObject();
            String token = UUID.randomUUID().toString();
            table(data, "sessions").put(token, user(call, data));
            o.addProperty("sessionToken", token);
            return new BankStubServer.Reply(200, o.toString());
        });
        server.route("POST", "/auth/revoke", (call, data) -> {
            String user = user(call, data);
            boolean revoked = user != null && table(data, "sessions").values().removeIf(user::equals);
            return new BankStubServer.Reply(200, "{\"revoked\":" + revoked + "}");
        });
        // The prominent disclosure the app shows before its first use: the server holds its version and text.
        server.route("GET", "/disclosures/prominent", (call, data) -> {
            Map<String, String> disclosure = table(data, "disclosure");
            disclosure.putIfAbsent("version", "1.0");
            disclosure.putIfAbsent("content", "<p>This app collects your location to protect your account from fraud.</p>");
            return new BankStubServer.Reply(200, GSON.toJson(disclosure));
        });
        server.route("POST", "/device/register", (call, data) -> {
            JsonObject in = json(call.body);
            table(data, "installs").put(str(in, "installId"), str(in, "nonce"));
            return new BankStubServer.Reply(200, "{\"registered\":true}");
        });
        server.route("POST", "/device/enroll", (call, data) -> {
            String user = user(call, data);
            String phone = str(json(call.body), "phoneNumber");
            if (user == null) {
                return error(401, "No session");
            }
            if (phone == null || !phone.matches("\\+?\\d{10,15}")) {
                return error(400, "Invalid phone number");
            }
            String installId = call.header("X-Install-Id");
            if (installId != null) {
                table(data, "enrollments").put(installId, user);
            }
            table(data, "phones").put(user, phone);
            return new BankStubServer.Reply(200, "{\"enrolled\":true,\"deviceId\":\"" + installId + "\"}");
        });
        server.route("GET", "/device/([^/]+)/passcode", (call, data) -> {
            JsonObject stored = json(table(data, "passcodes").get(call.path.group(1)));
            JsonObject passcode = new JsonObject();
            passcode.addProperty("status", stored.has("status") ? str(stored, "status") : "unset");
            return new BankStubServer.Reply(200, "{\"passcode\":" + passcode + "}");
        });
        server.route("PUT", "/device/([^/]+)/passcode", (call, data) -> {
            String installId = call.path.group(1);
            JsonObject in = json(call.body);
            JsonObject stored = json(table(data, "passcodes").get(installId));
            String value = str(in, "newPasscode") != null ? str(in, "newPasscode") : str(in, "passcode");
            if (value != null) {
                stored.addProperty("passcode", value);
            }
            if ("enabled".equals(str(in, "status")) && !stored.has("passcode")) {
                return error(400, "No passcode set");
            }
            stored.addProperty("status", str(in, "status"));
            table(data, "passcodes").put(installId, stored.toString());
            JsonObject passcode = new JsonObject();
            passcode.addProperty("status", str(stored, "status"));
            return new BankStubServer.Reply(200, "{\"passcode\":" + passcode + "}");
        });
    }
}
