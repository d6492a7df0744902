package app.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The statements service (accounts with statements, documents, document URLs) and the credit
 * score partner (score, web view address). Data is kept per org code in the server's data; the
 * "mbank" org starts with two accounts, their statements, one landing document and one partner.
 */
public final class StatementsStubRoutes {
    private static final Gson GSON = new Gson();
    private static final String BASE = "http://127.0.0.1:" + BankStubServer.PORT;

    private StatementsStubRoutes() {
    }

    private static boolean installed;

    public static synchronized BankStubServer install(BankStubServer server) {
        if (installed) {
            return server;
        }
        installed = true;
        return server
                .route("GET", "/statements/([^/]+)/accounts", (call, data) -> {
                    if (call.header("LOCALE") == null) {
                        return new BankStubServer.Reply(400, "{\"error\":\"LOCALE header missing\"}");
                    }
                    return new BankStubServer.Reply(200, GSON.toJson(Map.of("accounts", accounts(data, call.path.group(1)))));
                })
                .route("GET", "/statements/([^/]+)/documents/category/([^/]+)", (call, data) -> {
                    Map<String, String> query = query(call.exchange.getRequestURI().getRawQuery());
                    List<Map<String, String>> found = new ArrayList<>();
                    for (Map<String, String> document : documents(data, call.path.group(1))) {
                        if (document.get("category").equals(call.path.group(2))
                                && (!query.containsKey("categoryId") || query.get("categoryId").equals(document.get("categoryId")))
                                && (!query.containsKey("type") || query.get("type").equals(document.get("documentType")))) {
                            Map<String, String> listed = new HashMap<>(document);
                            listed.remove("category");
                            listed.remove("categoryId");
                            found.add(listed);
                        }
                    }
                    return new BankStubServer.Reply(200, GSON.toJson(Map.of("documents", found)));
                })
                .route("POST", "/statements/([^/]+)/document/url", (call, data) -> {
                    String org = call.path.group(1);
                    JsonObject sent = GSON.fromJson(call.body, JsonObject.class);
                    for (Map<String, String> document : documents(data, org)) {
                        if (document.get("documentId").equals(sent.get("documentId").getAsString())
                                && document.get("documentType").equals(sent.get("documentType").getAsString())) {
                            String url = BASE + "/statements/" + org + "/document/file/" + document.get("documentId") + ".pdf";
                            return new BankStubServer.Reply(200, GSON.toJson(Map.of("documentFinalUrl", url)));
                        }
                    }
                    return new BankStubServer.Reply(404, "{\"error\":\"no such document\"}");
                })
                .route("POST", "/creditscore/([^/]+)/score", (call, data) -> {
                    Map<String, Object> partner = partner(data, call.path.group(1), call.body);
                    if (partner == null) {
                        return new BankStubServer.Reply(401, "{\"error\":\"partner not authorised\"}");
                    }
                    int score = (Integer) partner.get("score");
                    return new BankStubServer.Reply(200, GSON.toJson(Map.of("score", score, "rating", rating(score))));
                })
                .route("POST", "/creditscore/([^/]+)/redirect", (call, data) -> {
                    String org = call.path.group(1);
                    if (partner(data, org, call.body) == null) {
                        return new BankStubServer.Reply(401, "{\"error\":\"partner not authorised\"}");
                    }
                    AtomicInteger sessions = (AtomicInteger) data.computeIfAbsent("creditscore.sessions", k -> new AtomicInteger());
                    String url = BASE + "/creditscore/" + org + "/view?session=" + sessions.incrementAndGet();
                    return new BankStubServer.Reply(200, GSON.toJson(Map.of("redirectUrl", url)));
                });
    }

    /** The rating label's key for a score. */
    static String rating(int score) {
        String label = score >= 800 ? "excellent" : score >= 740 ? "good" : score >= 670 ? "fair" : score >= 580 ? "unfavorable" : "deficient";
        return "lang.creditscore.label." + label;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> accounts(ConcurrentHashMap<String, Object> data, String org) {
        return (List<Map<String, String>>) data.computeIfAbsent("statements.accounts." + org, k -> {
            List<Map<String, String>> list = new ArrayList<>();
            if (org.equals("mbank")) {
                list.add(Map.of("id", "chk-1001", "name", "Everyday Checking"));
                list.add(Map.of("id", "sav-2002", "name", "Savings Plus"));
            }
            return list;
        });
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> documents(ConcurrentHashMap<String, Object> data, String org) {
        return (List<Map<String, String>>) data.computeIfAbsent("statements.documents." + org, k -> {
            List<Map<String, String>> list = new ArrayList<>();
            if (org.equals("mbank")) {
                list.add(document("doc-tax-2025", "TAX", "Tax form 1099-INT", "2026-01-31", "documents", ""));
                list.add(document("stm-chk-1001-11", "STATEMENT", "November 2025", "2025-11-30", "statements", "chk-1001"));
                list.add(document("stm-chk-1001-12", "STATEMENT", "December 2025", "2025-12-31", "statements", "chk-1001"));
                list.add(document("stm-sav-2002-12", "STATEMENT", "December 2025", "2025-12-31", "statements", "sav-2002"));
            }
            return list;
        });
    }

    private static Map<String, String> document(String id, String type, String name, String date, String category, String categoryId) {
        Map<String, String> document = new HashMap<>();
        document.put("documentId", id);
        document.put("documentType", type);
        document.put("name", name);
        document.put("date", date);
        document.put("category", category);
        document.put("categoryId", categoryId);
        return document;
    }

    /** The partner the sent credentials name, when its key and partner id match; else null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> partner(ConcurrentHashMap<String, Object> data, String org, String body) {
        Map<String, Map<String, Object>> partners = (Map<String, Map<String, Object>>) data.computeIfAbsent("creditscore.partners." + org, k -> {
            Map<String, Map<String, Object>> map = new ConcurrentHashMap<>();
            if (org.equals("mbank")) {
                map.put("mbank-app", Map.of("authKey", "mbank-app-key", "partnerId", "42", "score", 752));
            }
            return map;
        });
        JsonObject sent = GSON.fromJson(body, JsonObject.class);
        if (sent == null || !sent.has("authId")) {
            return null;
        }
        Map<String, Object> partner = partners.get(sent.get("authId").getAsString());
        if (partner == null || !sent.has("authKey") || !partner.get("authKey").equals(sent.get("authKey").getAsString())
                || !sent.has("partnerId") || !partner.get("partnerId").equals(sent.get("partnerId").getAsString())) {
            return null;
        }
        return partner;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8),
                            java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
