package app.stubs;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for the bank's credential management portal: a public page per organisation, and
 * for a signed-on user a page with a one-time ticket that the server keeps for that user.
 */
final class CredentialRoutes {

    private CredentialRoutes() {
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> table(ConcurrentHashMap<String, Object> data, String name) {
        return (Map<String, String>) data.computeIfAbsent(name, k -> new ConcurrentHashMap<String, String>());
    }

    private static BankStubServer.Reply url(BankStubServer.Call call, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("url", "http://" + call.header("Host") + path);
        return new BankStubServer.Reply(200, o.toString());
    }

    static void install(BankStubServer server) {
        server.route("GET", "/credentialmanagement/(\\w+)/public-url", (call, data) ->
                url(call, "/credentialmanagement/" + call.path.group(1) + "/portal"));
        server.route("GET", "/credentialmanagement/(\\w+)/url", (call, data) -> {
            String auth = call.header("Authorization");
            String user = auth == null ? null : table(data, "sessions").get(auth.replace("Bearer ", ""));
            if (user == null) {
                return new BankStubServer.Reply(401, "{\"error\":\"No session\"}");
            }
            String ticket = UUID.randomUUID().toString();
            table(data, "credentialTickets").put(ticket, user);
            return url(call, "/credentialmanagement/" + call.path.group(1) + "/portal?ticket=" + ticket);
        });
    }
}
