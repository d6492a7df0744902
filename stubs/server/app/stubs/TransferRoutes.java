package app.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Transfer paths: the server holds transfers by id. A posted transfer is staged (and may replace a
 * staged one); confirming one of the version held posts it, or schedules it when its date is
 * later than today; a deleted transfer is gone.
 */
final class TransferRoutes {
    private static final Gson GSON = new Gson();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private TransferRoutes() {
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> transfers(ConcurrentHashMap<String, Object> data) {
        return (Map<String, JsonObject>) data.computeIfAbsent("transfers", k -> new ConcurrentHashMap<String, JsonObject>());
    }

    private static String status(JsonObject transfer) {
        return transfer.has("postStatus") ? transfer.get("postStatus").getAsString() : "";
    }

    private static BankStubServer.Reply list(Map<String, JsonObject> held, String onlyStatus) {
        JsonArray list = new JsonArray();
        for (JsonObject transfer : held.values()) {
            if (onlyStatus == null || onlyStatus.equals(status(transfer))) {
                list.add(transfer);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("transfers", list);
        return new BankStubServer.Reply(200, GSON.toJson(reply));
    }

    private static BankStubServer.Reply noSuchTransfer() {
        return new BankStubServer.Reply(404, "{\"code\":1510,\"message\":\"No such transfer\"}");
    }

    static void install(BankStubServer server) {
        String base = "/rest/api/transfer/v1/[^/]+";
        server.route("GET", base + "/transfers", (call, data) -> list(transfers(data), null));
        server.route("GET", base + "/schedule", (call, data) -> list(transfers(data), "scheduled"));
        server.route("POST", base + "/transfers", (call, data) -> {
            JsonObject transfer = GSON.fromJson(call.body, JsonObject.class);
            if (transfer == null) {
                return new BankStubServer.Reply(400, "{\"code\":1,\"message\":\"A transfer is required\"}");
            }
            JsonArray removed = new JsonArray();
            String passthru = call.header("X-Passthru-Values");
            if (passthru != null && passthru.startsWith("removeStaged=")) {
                String stagedId = passthru.substring("removeStaged=".length()).split("[&;,]")[0];
                JsonObject staged = transfers(data).get(stagedId);
                if (staged != null && "staged".equals(status(staged))) {
                    transfers(data).remove(stagedId);
                    removed.add(stagedId);
                }
            }
            if (!transfer.has("id")) {
                transfer.addProperty("id", "T" + NEXT_ID.getAndIncrement());
            }
            transfer.addProperty("version", "1");
            transfer.addProperty("postStatus", "staged");
            transfers(data).put(transfer.get("id").getAsString(), transfer);
            JsonObject reply = new JsonObject();
            reply.add("transfer", transfer);
            reply.add("removed", removed);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("GET", base + "/transfers/([^/]+)", (call, data) -> {
            JsonObject transfer = transfers(data).get(call.path.group(1));
            if (transfer == null) {
                return noSuchTransfer();
            }
            JsonObject reply = new JsonObject();
            reply.add("transfer", transfer);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("PUT", base + "/transfers/([^/]+)", (call, data) -> {
            JsonObject transfer = transfers(data).get(call.path.group(1));
            if (transfer == null) {
                return noSuchTransfer();
            }
            JsonObject update = GSON.fromJson(call.body, JsonObject.class);
            boolean sameVersion = update != null && update.has("version") && transfer.has("version")
                    && update.get("version").getAsString().equals(transfer.get("version").getAsString());
            // A stale version changes nothing: the transfer comes back as it is held.
            if (sameVersion && update.has("postStatus") && "confirmed".equals(update.get("postStatus").getAsString())
                    && "staged".equals(status(transfer))) {
                boolean later = transfer.has("date") && LocalDate.parse(transfer.get("date").getAsString()).isAfter(LocalDate.now());
                transfer.addProperty("postStatus", later ? "scheduled" : "posted");
                transfer.addProperty("version", String.valueOf(Integer.parseInt(transfer.get("version").getAsString()) + 1));
            }
            JsonObject metadata = new JsonObject();
            metadata.addProperty("token", UUID.randomUUID().toString());
            JsonObject reply = new JsonObject();
            reply.add("transfer", transfer);
            reply.add("metadata", metadata);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("DELETE", base + "/transfers/([^/]+)", (call, data) -> {
            JsonObject transfer = transfers(data).remove(call.path.group(1));
            if (transfer == null) {
                return noSuchTransfer();
            }
            return new BankStubServer.Reply(200, "{\"id\":\"" + call.path.group(1) + "\"}");
        });
    }
}
