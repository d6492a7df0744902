package app.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the bank's back end, which can't be had here: one small HTTP server on
 * 127.0.0.1:18080 (the port that assets/config.properties names), keeping its data in memory.
 * Each REST path the app's providers call is a route that answers from what it is sent and what
 * it holds. Routes are added per feature.
 */
public final class BankStubServer {

    public static final int PORT = 18080;

    /** A response: status and JSON body. */
    public static final class Reply {
        final int status;
        final String body;
        final byte[] bytes;
        final String type;

        public Reply(int status, String body) {
            this(status, body.getBytes(StandardCharsets.UTF_8), "application/json");
        }

        /** A response of other content, such as an image. */
        public Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** What a route sees of a request. */
    public static final class Call {
        public final String method;
        public final Matcher path;
        public final String body;
        public final HttpExchange exchange;

        Call(String method, Matcher path, String body, HttpExchange exchange) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.exchange = exchange;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final BiFunction<Call, ConcurrentHashMap<String, Object>, Reply> handler;

        Route(String method, Pattern path, BiFunction<Call, ConcurrentHashMap<String, Object>, Reply> handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private static BankStubServer running;

    private final List<Route> routes = new ArrayList<>();
    /** The server's data, shared by all routes. */
    private final ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();
    /** Every request received, in order: what the app sent. */
    public final List<HttpExchange> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer server;

    /** The one server, started on first use. */
    public static synchronized BankStubServer start() throws IOException {
        if (running == null) {
            BankStubServer stub = new BankStubServer();
            stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            stub.server.createContext("/", stub::handle);
            AuthRoutes.install(stub);
            stub.server.start();
            LocationRoutes.install(stub);
            ZelleRoutes.install(stub);
            DepositRoutes.register(stub);
            StatementsStubRoutes.install(stub);
            receipts(stub);
            ReceiptRoutes.install(stub);
            running = stub;
            WalletRoutes.install(stub);
            CredentialRoutes.install(stub);
            AccountRoutes.install(stub);
            AccountRoutes.installUserAndLoyalty(stub);
            AccountRoutes.installManaged(stub);
            AccountRoutes.installMx(stub);
            PayCardRoutes.install(stub);
            TransferRoutes.install(stub);
        }
        return running;
    }

    public synchronized BankStubServer route(String method, String pathRegex,
            BiFunction<Call, ConcurrentHashMap<String, Object>, Reply> handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        received.add(exchange);
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Reply reply = new Reply(404, "{\"error\":\"no route " + method + " " + path + "\"}");
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (route.method.equals(method) && matcher.matches()) {
                try {
                    reply = route.handler.apply(new Call(method, matcher, body, exchange), data);
                } catch (RuntimeException e) {
                    // A route that fails on the data it holds answers as a server does: 500, no body.
                    reply = new Reply(500, "");
                }
                break;
            }
        }
        byte[] bytes = reply.bytes;
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Digital receipts: a token for client key and secret; a session for a token it issued;
     * matching of the sent transactions against the receipts it holds (same amount and date).
     * Receipts are added by POST receipts/receipts.
     */
    @SuppressWarnings("unchecked")
    private static void receipts(BankStubServer stub) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        stub.route("POST", "/receipts/auth/token", (call, data) -> {
            java.util.Map<String, Object> req = gson.fromJson(call.body, java.util.Map.class);
            if (req == null || req.get("clientKey") == null || req.get("clientSecret") == null)
                return new Reply(401, "{\"error\":\"client key and secret needed\"}");
            String token = java.util.UUID.randomUUID().toString();
            ((java.util.Set<String>) data.computeIfAbsent("receipts.tokens", k -> java.util.concurrent.ConcurrentHashMap.newKeySet())).add(token);
            return new Reply(200, "{\"authenticationToken\":{\"accessToken\":\"" + token + "\",\"tokenType\":\"bearer\"}}");
        });
        stub.route("POST", "/receipts/sdk/session", (call, data) -> authorized(call, data)
                ? new Reply(200, "{\"status\":\"started\"}") : new Reply(401, "{\"error\":\"bad token\"}"));
        stub.route("POST", "/receipts/receipts", (call, data) -> {
            java.util.List<Object> receipts = (java.util.List<Object>) data.computeIfAbsent("receipts.list", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            java.util.Map<String, Object> receipt = gson.fromJson(call.body, java.util.Map.class);
            receipt.putIfAbsent("id", java.util.UUID.randomUUID().toString());
            receipts.add(receipt);
            return new Reply(201, gson.toJson(receipt));
        });
        stub.route("POST", "/receipts/transactions/match", (call, data) -> {
            if (!authorized(call, data)) return new Reply(401, "{\"error\":\"bad token\"}");
            java.util.List<java.util.Map<String, Object>> sent = gson.fromJson(call.body, java.util.List.class);
            java.util.List<java.util.Map<String, Object>> receipts = (java.util.List<java.util.Map<String, Object>>) data.getOrDefault("receipts.list", java.util.List.of());
            java.util.List<java.util.Map<String, Object>> matched = new java.util.ArrayList<>();
            for (java.util.Map<String, Object> t : sent)
                for (java.util.Map<String, Object> r : receipts)
                    if (java.util.Objects.equals(t.get("amount"), r.get("amount")) && java.util.Objects.equals(t.get("date"), r.get("date"))) {
                        matched.add(t);
                        break;
                    }
            return new Reply(200, gson.toJson(matched));
        });
    }

    @SuppressWarnings("unchecked")
    private static boolean authorized(Call call, ConcurrentHashMap<String, Object> data) {
        String auth = call.header("Authorization");
        java.util.Set<String> tokens = (java.util.Set<String>) data.get("receipts.tokens");
        return auth != null && tokens != null && tokens.contains(auth.replace("Bearer ", ""));
    }
}
