package app.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The receipts service's receipt store: lists, reads (in the service's receipt form), updates and
 * deletes the receipts added by POST receipts/receipts, and names their merchants.
 */
final class ReceiptRoutes {
    private static final Gson GSON = new Gson();

    private ReceiptRoutes() {
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> receipts(ConcurrentHashMap<String, Object> data) {
        return (List<Map<String, Object>>) data.computeIfAbsent("receipts.list", k -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> find(ConcurrentHashMap<String, Object> data, String id) {
        for (Map<String, Object> r : receipts(data)) if (id.equals(r.get("id"))) return r;
        return null;
    }

    private static final BankStubServer.Reply MISSING = new BankStubServer.Reply(404, "{\"error\":\"no such receipt\"}");

    static void install(BankStubServer stub) {
        stub.route("GET", "/receipts/receipts", (call, data) -> new BankStubServer.Reply(200, GSON.toJson(receipts(data))));
        stub.route("GET", "/receipts/receipts/([^/]+)", (call, data) -> {
            Map<String, Object> r = find(data, call.path.group(1));
            if (r == null) return MISSING;
            JsonObject total = new JsonObject();
            if (r.get("amount") != null) total.addProperty("afterTax", Double.parseDouble(r.get("amount").toString()));
            JsonObject merchant = new JsonObject();
            merchant.addProperty("name", (String) r.get("merchant"));
            merchant.addProperty("categoryCode", (String) r.get("category"));
            JsonObject content = new JsonObject();
            content.add("total", total);
            content.add("merchant", merchant);
            content.addProperty("purchaseDate", (String) r.get("date"));
            content.addProperty("currencyCode", (String) r.get("currency"));
            JsonObject user = new JsonObject();
            user.addProperty("notes", (String) r.get("notes"));
            user.addProperty("expenseType", (String) r.get("expenseType"));
            user.addProperty("favorite", (Boolean) r.get("favorite"));
            JsonObject status = new JsonObject();
            status.addProperty("lifecycleStatus", "active");
            JsonObject receipt = new JsonObject();
            receipt.addProperty("id", (String) r.get("id"));
            receipt.add("content", content);
            receipt.add("userMetadata", user);
            receipt.add("status", status);
            JsonObject answer = new JsonObject();
            answer.add("receipt", receipt);
            return new BankStubServer.Reply(200, answer.toString());
        });
        stub.route("PUT", "/receipts/receipts/([^/]+)", (call, data) -> {
            Map<String, Object> r = find(data, call.path.group(1));
            if (r == null) return MISSING;
            JsonObject sent = GSON.fromJson(call.body, JsonObject.class);
            copy(sent, "userSubmittedData", r, "amount", "amount", "retailer", "merchant", "date", "date",
                    "categoryCode", "category", "currency", "currency");
            copy(sent, "sharedMetaData", r, "notes", "notes", "expenseType", "expenseType", "favorite", "favorite");
            return new BankStubServer.Reply(200, "{\"id\":\"" + r.get("id") + "\"}");
        });
        stub.route("DELETE", "/receipts/receipts/([^/]+)", (call, data) -> {
            Map<String, Object> r = find(data, call.path.group(1));
            return r != null && receipts(data).remove(r) ? new BankStubServer.Reply(200, "{}") : MISSING;
        });
        stub.route("GET", "/receipts/merchants", (call, data) -> {
            String query = call.exchange.getRequestURI().getRawQuery();
            String filter = query != null && query.startsWith("filter=")
                    ? URLDecoder.decode(query.substring(7), StandardCharsets.UTF_8).toLowerCase() : "";
            TreeSet<String> names = new TreeSet<>();
            for (Map<String, Object> r : receipts(data)) {
                Object name = r.get("merchant");
                if (name != null && name.toString().toLowerCase().contains(filter)) names.add(name.toString());
            }
            return new BankStubServer.Reply(200, GSON.toJson(new ArrayList<>(names)));
        });
    }

    /** Copies the set fields of one block of the request onto the stored receipt, each under its stored name. */
    private static void copy(JsonObject sent, String block, Map<String, Object> receipt, String... names) {
        if (sent == null || !sent.has(block) || !sent.get(block).isJsonObject()) return;
        JsonObject from = sent.getAsJsonObject(block);
        for (int i = 0; i < names.length; i += 2) {
            JsonElement value = from.get(names[i]);
            if (value != null && !value.isJsonNull())
                receipt.put(names[i + 1], value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()
                        ? (Object) value.getAsBoolean() : value.getAsString());
        }
    }
}
