package app.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Check deposit paths: deposits are stored with their images and read back by image ids. Also the
 * payees (rest/api/payee/v1/{orgcode}/payees): the org's accounts marked payable.
 */
final class DepositRoutes {
    private static final Gson GSON = new Gson();

    private DepositRoutes() {
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> deposits(ConcurrentHashMap<String, Object> data) {
        return (Map<String, JsonObject>) data.computeIfAbsent("deposits", k -> new ConcurrentHashMap<String, JsonObject>());
    }

    private static Map<String, String> query(BankStubServer.Call call) {
        Map<String, String> query = new HashMap<>();
        String raw = call.exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static void register(BankStubServer server) {
        String base = "/rest/api/checkdeposit/v1/([^/]+)";
        server.route("POST", base + "/deposits", (call, data) -> {
            JsonObject deposit = GSON.fromJson(call.body, JsonObject.class);
            if (deposit == null || !deposit.has("frontId") || !deposit.has("backId")) {
                return new BankStubServer.Reply(400, "{\"error\":\"frontId and backId are required\"}");
            }
            deposits(data).put(deposit.get("frontId").getAsString() + "/" + deposit.get("backId").getAsString(), deposit);
            return new BankStubServer.Reply(200, GSON.toJson(deposit));
        });
        server.route("GET", base + "/images", (call, data) -> {
            Map<String, String> query = query(call);
            JsonObject deposit = deposits(data).get(query.get("frontId") + "/" + query.get("backId"));
            if (deposit == null) {
                return new BankStubServer.Reply(404, "{\"error\":\"no such deposit\"}");
            }
            JsonObject reply = new JsonObject();
            reply.add("image", deposit.get("image"));
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("GET", "/rest/api/payee/v1/([^/]+)/payees", (call, data) -> {
            JsonArray payees = new JsonArray();
            for (JsonElement element : AccountRoutes.accounts(data, call.path.group(1))) {
                JsonObject account = element.getAsJsonObject();
                if (account.has("payable") && account.get("payable").getAsBoolean()) {
                    JsonObject payee = new JsonObject();
                    for (String name : new String[] {"id", "token", "name"}) {
                        payee.add(name, account.get(name));
                    }
                    payees.add(payee);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("payees", payees);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
    }
}
