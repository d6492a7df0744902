/*
 * Registers handlers on a BankStubServer. Each handler gets the matched path, with the org code as
 * group 1, and one shared ConcurrentHashMap keyed by strings such as "account.accounts.<org>".
 * That way, state written by one route (PUT accounts, POST transactions, a linked credit card, the
 * MX session counter) is seen by the others. Seed data is created with computeIfAbsent on the
 * first read for each org. Lookups by token go through the current account list, so transaction
 * and managed-account calls answer 404 for tokens that are not in it.
 */
package app.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account service (rest/api/account/v1/{orgcode}): accounts, one account by token, an
 * account's transactions and the supported capabilities, from the accounts and transactions held
 * per org code. PUT accounts replaces an org's accounts, POST transactions/{token} adds one; the
 * "mbank" org starts with a checking and a savings account and a credit card. Also the user
 * service's entitlements and the loyalty scorecards held per org code ("mbank" starts with some of each).
 */
final class AccountRoutes {
    private static final Gson GSON = new Gson();

    private AccountRoutes() {
    }

    static JsonArray accounts(ConcurrentHashMap<String, Object> data, String org) {
        return (JsonArray) data.computeIfAbsent("account.accounts." + org, k -> GSON.fromJson(!org.equals("mbank") ? "[]"
                : "[{id:'1', token:'tk-chk', name:'Checking', typeLabel:'Checking', eligible:true,"
                + " capabilities:[{capability:'balance', capabilityData:{status:'AVAILABLE', available:{value:'1200.50'}}}, {capability:'transfer'}]},"
                + " {id:'2', token:'tk-sav', name:'Savings', typeLabel:'Savings', eligible:true,"
                + " capabilities:[{capability:'balance', capabilityData:{status:'CURRENT', current:{value:'5000.00'}}}]},"
                + PayCardRoutes.CARD + "]", JsonArray.class));
    }

    private static JsonArray transactions(ConcurrentHashMap<String, Object> data, String org, String token) {
        return (JsonArray) data.computeIfAbsent("account.transactions." + org + "." + token, k -> new JsonArray());
    }

    private static JsonObject account(ConcurrentHashMap<String, Object> data, String org, String token) {
        for (JsonElement account : accounts(data, org)) {
            if (account.getAsJsonObject().has("token") && account.getAsJsonObject().get("token").getAsString().equals(token)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean hasCapability(JsonObject account, List<String> names) {
        if (account.has("capabilities")) {
            for (JsonElement capability : account.getAsJsonArray("capabilities")) {
                if (names.contains(capability.getAsJsonObject().get("capability").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean outside(String value, String low, String high) {
        if (value == null) {
            return low != null || high != null;
        }
        double v = Double.parseDouble(value);
        return low != null && v < Double.parseDouble(low) || high != null && v > Double.parseDouble(high);
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    static void install(BankStubServer server) {
        String base = "/rest/api/account/v1/([^/]+)";
        server.route("GET", base + "/accounts", (call, data) -> {
            Map<String, String> query = LocationRoutes.query(call);
            JsonArray found = new JsonArray();
            for (JsonElement element : accounts(data, call.path.group(1))) {
                JsonObject account = element.getAsJsonObject();
                if (query.containsKey("filterTokens") && !Arrays.asList(query.get("filterTokens").split(",")).contains(text(account, "token"))
                        || query.containsKey("filterCapabilities") && !hasCapability(account, Arrays.asList(query.get("filterCapabilities").split(",")))) {
                    continue;
                }
                if (query.containsKey("count") && found.size() >= Integer.parseInt(query.get("count"))) {
                    break;
                }
                found.add(account);
            }
            JsonObject reply = new JsonObject();
            reply.add("accounts", found);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("PUT", base + "/accounts", (call, data) -> {
            data.put("account.accounts." + call.path.group(1), GSON.fromJson(call.body, JsonArray.class));
            return new BankStubServer.Reply(200, call.body);
        });
        server.route("GET", base + "/accounts/([^/]+)", (call, data) -> {
            JsonObject account = account(data, call.path.group(1), call.path.group(2));
            if (account == null) {
                return new BankStubServer.Reply(404, "{\"message\":\"no such account\"}");
            }
            JsonObject reply = new JsonObject();
            reply.add("account", account);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("POST", base + "/transactions/([^/]+)", (call, data) -> {
            if (account(data, call.path.group(1), call.path.group(2)) == null) {
                return new BankStubServer.Reply(404, "{\"message\":\"no such account\"}");
            }
            transactions(data, call.path.group(1), call.path.group(2)).add(GSON.fromJson(call.body, JsonObject.class));
            return new BankStubServer.Reply(201, call.body);
        });
        server.route("GET", base + "/transactions/([^/]+)", (call, data) -> {
            if (account(data, call.path.group(1), call.path.group(2)) == null) {
                return new BankStubServer.Reply(404, "{\"message\":\"no such account\"}");
            }
            Map<String, String> query = LocationRoutes.query(call);
            JsonArray found = new JsonArray();
            for (JsonElement element : transactions(data, call.path.group(1), call.path.group(2))) {
                JsonObject transaction = element.getAsJsonObject();
                String date = text(transaction, "date");
                if (query.containsKey("txnType") && !query.get("txnType").equalsIgnoreCase(text(transaction, "type"))
                        || query.containsKey("startDate") && (date == null || date.compareTo(query.get("startDate")) < 0)
                        || query.containsKey("endDate") && (date == null || date.compareTo(query.get("endDate")) > 0)
                        || outside(text(transaction, "amount"), query.get("lowAmount"), query.get("highAmount"))
                        || outside(text(transaction, "checkNumber"), query.get("lowCheckNum"), query.get("highCheckNum"))) {
                    continue;
                }
                found.add(transaction);
            }
            JsonObject reply = new JsonObject();
            reply.add("transactions", found);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("GET", base + "/supportedcapabilities", (call, data) -> {
            TreeSet<String> names = new TreeSet<>();
            for (JsonElement account : accounts(data, call.path.group(1))) {
                if (account.getAsJsonObject().has("capabilities")) {
                    for (JsonElement capability : account.getAsJsonObject().getAsJsonArray("capabilities")) {
                        names.add(capability.getAsJsonObject().get("capability").getAsString());
                    }
                }
            }
            return new BankStubServer.Reply(200, GSON.toJson(Map.of("capabilities", names)));
        });
    }

    static void installUserAndLoyalty(BankStubServer server) {
        server.route("GET", "/rest/api/user/v1/([^/]+)/entitlements", (call, data) -> {
            Object entitlements = data.computeIfAbsent("user.entitlements." + call.path.group(1), k -> GSON.fromJson(
                    call.path.group(1).equals("mbank") ? "['transfers', 'mdc', 'statements']" : "[]", JsonArray.class));
            return new BankStubServer.Reply(200, GSON.toJson(Map.of("entitlements", entitlements)));
        });
        server.route("GET", "/scorecard/v1/([^/]+)/cards(?:/([^/]+))?", (call, data) -> {
            if (!LocationRoutes.query(call).containsKey("locale")) {
                return new BankStubServer.Reply(400, "{\"message\":\"locale missing\"}");
            }
            JsonArray cards = (JsonArray) data.computeIfAbsent("scorecard.cards." + call.path.group(1), k -> GSON.fromJson(
                    call.path.group(1).equals("mbank") ? "[{id:'c1', title:'Everyday rewards', points:120}, {id:'c2', title:'Travel miles', points:4300}]" : "[]",
                    JsonArray.class));
            if (call.path.group(2) == null) {
                JsonObject reply = new JsonObject();
                reply.add("cards", cards);
                return new BankStubServer.Reply(200, GSON.toJson(reply));
            }
            for (JsonElement card : cards) {
                if (card.getAsJsonObject().get("id").getAsString().equals(call.path.group(2))) {
                    return new BankStubServer.Reply(200, GSON.toJson(card));
                }
            }
            return new BankStubServer.Reply(404, "{\"message\":\"no such card\"}");
        });
    }

    /** The managed-account service: refresh an account (by token), link a credit card to one (by id). */
    static void installManaged(BankStubServer server) {
        String base = "/rest/api/managedaccount/v1/([^/]+)/accounts";
        server.route("POST", base, (call, data) -> {
            JsonObject account = account(data, call.path.group(1), text(GSON.fromJson(call.body, JsonObject.class), "token"));
            if (account == null) {
                return new BankStubServer.Reply(404, "{\"message\":\"no such account\"}");
            }
            JsonObject reply = new JsonObject();
            reply.add("account", account);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("PUT", base + "/([^/]+)", (call, data) -> {
            for (JsonElement element : accounts(data, call.path.group(1))) {
                JsonObject account = element.getAsJsonObject();
                if (call.path.group(2).equals(text(account, "id"))) {
                    String key = "managed.card." + call.path.group(1) + "." + call.path.group(2);
                    String card = LocationRoutes.query(call).get("creditCardId");
                    if (card != null) {
                        data.put(key, card);
                    }
                    JsonObject reply = new JsonObject();
                    reply.addProperty("accountId", call.path.group(2));
                    reply.addProperty("name", text(account, "name"));
                    reply.addProperty("creditCardId", (String) data.get(key));
                    return new BankStubServer.Reply(200, GSON.toJson(reply));
                }
            }
            return new BankStubServer.Reply(404, "{\"message\":\"no such account\"}");
        });
    }

    /** MX widget addresses: one session a request for the widget types the server knows, else an error code. */
    static void installMx(BankStubServer server) {
        server.route("POST", "/rest/api/mx/v1/([^/]+)/widgeturl", (call, data) -> {
            String type = text(GSON.fromJson(call.body, JsonObject.class), "widgetType");
            JsonObject reply = new JsonObject();
            if (!"connect_widget".equals(type) && !"master_widget".equals(type)) {
                reply.addProperty("errorCode", "mx.widget.unknown");
                return new BankStubServer.Reply(200, GSON.toJson(reply));
            }
            int session = ((java.util.concurrent.atomic.AtomicInteger) data.computeIfAbsent("mx.sessions", k -> new java.util.concurrent.atomic.AtomicInteger())).incrementAndGet();
            reply.addProperty("mxUrl", "http://127.0.0.1:" + BankStubServer.PORT + "/mx/" + call.path.group(1) + "/" + type + "?session=" + session);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
    }
}
