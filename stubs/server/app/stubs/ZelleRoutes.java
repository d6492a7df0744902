package app.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Zelle enrollment under /v1/{orgcode}/: the enrollments and contact tokens are held per org. PUT
 * enrollment/tokens replaces an org's contact tokens (a phone number and an email to start with).
 */
final class ZelleRoutes {
    private static final Gson GSON = new Gson();

    private ZelleRoutes() {
    }

    private static JsonObject token(String type, String value) {
        JsonObject token = new JsonObject();
        token.addProperty("type", type);
        token.addProperty("value", value);
        return token;
    }

    /** The funding accounts named by "fundingAccounts=a,b" in X-Passthru-Values, or null. */
    private static JsonArray passthruAccounts(BankStubServer.Call call) {
        String header = call.header("X-Passthru-Values");
        if (header == null || !header.startsWith("fundingAccounts=")) {
            return null;
        }
        JsonArray accounts = new JsonArray();
        for (String account : header.substring("fundingAccounts=".length()).split(",")) {
            accounts.add(account);
        }
        return accounts;
    }

    private static BankStubServer.Reply answer(String org, JsonObject entity, ConcurrentHashMap<String, Object> data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("enrolled", entity != null);
        if (entity != null) {
            answer.add("entity", entity);
            answer.addProperty("url", "http://127.0.0.1:" + BankStubServer.PORT + "/zelle/web/" + org + "/" + data.get("zelle.enrollment.id." + org));
        }
        return new BankStubServer.Reply(200, GSON.toJson(answer));
    }

    static void install(BankStubServer server) {
        server.route("GET", "/v1/([^/]+)/enrollment/filter", (call, data) -> {
            JsonObject answer = new JsonObject();
            JsonArray types = new JsonArray();
            types.add("CHECKING");
            types.add("SAVINGS");
            answer.add("accountTypes", (JsonArray) data.computeIfAbsent("zelle.filter." + call.path.group(1), k -> types));
            return new BankStubServer.Reply(200, GSON.toJson(answer));
        });
        server.route("GET", "/v1/([^/]+)/enrollment/tokens", (call, data) -> {
            JsonArray tokens = new JsonArray();
            tokens.add(token("phone", "5551234567"));
            tokens.add(token("email", "pat@example.com"));
            JsonObject answer = new JsonObject();
            answer.add("tokens", (JsonArray) data.computeIfAbsent("zelle.tokens." + call.path.group(1), k -> tokens));
            return new BankStubServer.Reply(200, GSON.toJson(answer));
        });
        server.route("PUT", "/v1/([^/]+)/enrollment/tokens", (call, data) -> {
            data.put("zelle.tokens." + call.path.group(1), GSON.fromJson(call.body, JsonArray.class));
            return new BankStubServer.Reply(200, call.body);
        });
        server.route("GET", "/v1/([^/]+)/enrollment", (call, data) -> {
            String org = call.path.group(1);
            JsonObject entity = (JsonObject) data.get("zelle.enrollment." + org);
            JsonArray accounts = passthruAccounts(call);
            if (entity != null && accounts != null) {
                entity = entity.deepCopy();
                entity.add("accounts", accounts);
            }
            return answer(org, entity, data);
        });
        server.route("POST", "/v1/([^/]+)/enrollment", (call, data) -> {
            String org = call.path.group(1);
            JsonObject entity = GSON.fromJson(call.body, JsonObject.class);
            if (entity == null || !entity.has("phoneNumber") || !entity.has("email")) {
                return new BankStubServer.Reply(400, "{\"error\":\"phoneNumber and email are required\"}");
            }
            data.merge("zelle.enrollment.id." + org, 1, (a, b) -> (Integer) a + 1);
            data.put("zelle.enrollment." + org, entity);
            return answer(org, entity, data);
        });
        server.route("PUT", "/v1/([^/]+)/enrollment/update", (call, data) -> {
            String org = call.path.group(1);
            JsonObject held = (JsonObject) data.get("zelle.enrollment." + org);
            if (held == null) {
                return new BankStubServer.Reply(404, "{\"error\":\"not enrolled\"}");
            }
            JsonObject entity = GSON.fromJson(call.body, JsonObject.class);
            JsonArray accounts = passthruAccounts(call);
            if (accounts != null) {
                entity.add("accounts", accounts);
            }
            data.put("zelle.enrollment." + org, entity);
            return answer(org, entity, data);
        });
    }
}
