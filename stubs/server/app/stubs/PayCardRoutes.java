package app.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Card payments (/paycard/{orgcode}): the summary (the accounts a card may be paid from and the
 * weekend days no payment runs on), the frequencies, and payments staged, committed and looked up,
 * against the accounts the account service holds. A committed immediate payment moves the money:
 * the source's balance goes down, and so does the card's; without the funds it stays pending.
 */
public final class PayCardRoutes {
    private static final Gson GSON = new Gson();
    /** The customer's credit card, as the account service lists it. */
    public static final String CARD = "{id:'3', token:'tk-cc', name:'Platinum Card', typeLabel:'Credit Card', eligible:true, payable:true,"
            + " capabilities:[{capability:'balance', capabilityData:{status:'CURRENT', balance:{label:'Available Credit', value:'4149.75', amount:'4149.75'},"
            + " current:{label:'Current', value:'850.25', amount:'850.25'}}},"
            + " {capability:'creditcard', capabilityData:{details:[{key:'statementBalance', value:'620.00'}, {key:'minimumPayment', value:'35.00'},"
            + " {key:'dueDate', value:'01/15/2027'}, {key:'lastPayment', value:'200.00'}, {key:'received', value:'12/01/2026'},"
            + " {key:'creditLimit', value:'5000.00'}, {key:'cashCreditLimit', value:'1000.00'}]}}]}";

    private PayCardRoutes() {
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> payments(ConcurrentHashMap<String, Object> data, String org) {
        return (Map<String, JsonObject>) data.computeIfAbsent("paycard.payments." + org, k -> new ConcurrentHashMap<String, JsonObject>());
    }

    private static JsonObject account(ConcurrentHashMap<String, Object> data, String org, String id) {
        for (JsonElement account : AccountRoutes.accounts(data, org)) {
            if (id != null && id.equals(account.getAsJsonObject().get("id").getAsString())) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject capability(JsonObject account, String name) {
        if (account != null && account.has("capabilities")) {
            for (JsonElement capability : account.getAsJsonArray("capabilities")) {
                if (name.equals(capability.getAsJsonObject().get("capability").getAsString())) {
                    return capability.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The balance the account shows: available or current, as its status says. */
    private static JsonObject balance(JsonObject account) {
        JsonObject details = capability(account, "balance").getAsJsonObject("capabilityData");
        return details.getAsJsonObject("AVAILABLE".equals(details.get("status").getAsString()) ? "available" : "current");
    }

    private static void add(JsonObject holder, String name, BigDecimal change) {
        holder.addProperty(name, new BigDecimal(holder.get(name).getAsString()).add(change).setScale(2).toPlainString());
    }

    private static BankStubServer.Reply error(int status, int code, String message) {
        return new BankStubServer.Reply(status, "{\"code\":" + code + ",\"message\":\"" + message + "\"}");
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    static void install(BankStubServer server) {
        String base = "/paycard/([^/]+)";
        AtomicInteger ids = new AtomicInteger();
        server.route("GET", base + "/summary", (call, data) -> {
            JsonArray options = new JsonArray();
            for (JsonElement element : AccountRoutes.accounts(data, call.path.group(1))) {
                JsonObject account = element.getAsJsonObject();
                if (capability(account, "transfer") != null) {
                    JsonObject option = new JsonObject();
                    option.addProperty("name", text(account, "id"));
                    option.addProperty("value", text(account, "name"));
                    options.add(option);
                }
            }
            JsonArray weekends = new JsonArray();
            for (LocalDate day = LocalDate.now(); day.isBefore(LocalDate.now().plusDays(31)); day = day.plusDays(1)) {
                if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                    weekends.add(day.toString());
                }
            }
            JsonObject models = new JsonObject();
            models.add("options", options);
            models.addProperty("sortOrder", "name");
            models.addProperty("filter", "eligible");
            models.add("excludedDates", weekends);
            JsonObject reply = new JsonObject();
            reply.add("models", models);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("GET", base + "/frequencies", (call, data) -> new BankStubServer.Reply(200, GSON.toJson(data.computeIfAbsent(
                "paycard.frequencies", k -> GSON.fromJson("[{name:'immediately', value:'Immediately', type:'immediately'},"
                        + " {name:'scheduled', value:'One time', type:'scheduled'}, {name:'monthly', value:'Monthly', type:'monthly'}]", JsonArray.class)))));
        server.route("POST", base + "/payments", (call, data) -> {
            String org = call.path.group(1);
            JsonObject request = GSON.fromJson(call.body, JsonObject.class);
            JsonObject from = account(data, org, text(request, "fromAccountId"));
            JsonObject to = account(data, org, text(request, "toAccountId"));
            if (capability(from, "transfer") == null || capability(to, "creditcard") == null) {
                return error(400, 1001, "no such accounts to pay from and to");
            }
            if (new BigDecimal(text(request, "amount")).signum() <= 0) {
                return error(400, 1002, "the amount must be above zero");
            }
            request.addProperty("requestId", "pay-" + ids.incrementAndGet());
            request.addProperty("status", "staged");
            payments(data, org).put(text(request, "requestId"), request);
            JsonObject reply = new JsonObject();
            reply.add("request", request);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("POST", base + "/payments/commit", (call, data) -> {
            String org = call.path.group(1);
            JsonObject sent = GSON.fromJson(call.body, JsonObject.class);
            JsonObject payment = payments(data, org).get(String.valueOf(text(sent, "requestId")));
            if (payment == null || !"committed".equals(text(sent, "status"))) {
                return error(404, 1003, "no staged payment to commit");
            }
            String source = LocationRoutes.query(call).getOrDefault("source", text(payment, "fromAccountId"));
            JsonObject from = account(data, org, source);
            JsonObject card = account(data, org, text(payment, "toAccountId"));
            BigDecimal amount = new BigDecimal(text(payment, "amount"));
            JsonObject schedule = payment.getAsJsonObject("schedule");
            if (schedule != null && !"immediately".equals(text(schedule, "type"))) {
                payment.addProperty("status", "scheduled");
            } else if (new BigDecimal(text(balance(from), "value")).compareTo(amount) < 0) {
                payment.addProperty("status", "pending");
            } else {
                add(balance(from), "value", amount.negate());
                add(balance(card), "value", amount.negate());
                payment.addProperty("status", "posted");
            }
            JsonObject sourceItem = new JsonObject();
            sourceItem.addProperty("key", source);
            sourceItem.addProperty("value", text(from, "name"));
            JsonArray sources = new JsonArray();
            sources.add(sourceItem);
            JsonObject result = new JsonObject();
            result.add("sources", sources);
            JsonObject reply = new JsonObject();
            reply.add("request", payment);
            reply.add("result", result);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
        server.route("POST", base + "/accounts/([^/]+)/payments/([^/]+)", (call, data) -> {
            JsonObject sent = GSON.fromJson(call.body, JsonObject.class);
            JsonObject payment = payments(data, call.path.group(1)).get(String.valueOf(text(sent, "requestId")));
            if (payment == null || !call.path.group(2).equals(text(payment, "fromAccountId")) || !call.path.group(3).equals(text(payment, "toAccountId"))) {
                return error(404, 1004, "no such payment between these accounts");
            }
            JsonObject reply = new JsonObject();
            reply.add("request", payment);
            return new BankStubServer.Reply(200, GSON.toJson(reply));
        });
    }
}
