package app.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The location server: branches and ATMs with coordinates, answered by distance from a point. */
final class LocationRoutes {
    private static final Gson GSON = new Gson();
    private static final String NETWORK = "network";

    private LocationRoutes() {
    }

    static Map<String, String> query(BankStubServer.Call call) {
        Map<String, String> params = new HashMap<>();
        String raw = call.exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static JsonObject location(String id, String type, String name, String line, String city, String zip, double lat, double lon) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", type);
        item.addProperty("name", name);
        JsonObject address = new JsonObject();
        address.addProperty("line", line);
        address.addProperty("city", city);
        address.addProperty("zip", zip);
        item.add("address", address);
        JsonObject point = new JsonObject();
        point.addProperty("latitude", lat);
        point.addProperty("longitude", lon);
        item.add("location", point);
        return item;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> held(ConcurrentHashMap<String, Object> data) {
        return (List<JsonObject>) data.computeIfAbsent("locations", k -> new ArrayList<>(Arrays.asList(
                location("b1", "branch", "Main Street Branch", "100 Main St", "Springfield", "62701", 39.7990, -89.6440),
                location("b2", "branch", "Lakeside Branch", "5 Lake Rd", "Springfield", "62704", 39.7600, -89.6900),
                location("a1", "atm", "Main Street ATM", "102 Main St", "Springfield", "62701", 39.7995, -89.6435),
                location("a2", "atm", "Airport ATM", "1200 Capital Airport Dr", "Springfield", "62707", 39.8440, -89.6780),
                // ATMs of the Cardless Cash network that are not the bank's ("Other ATMs")
                location("n1", "network", "Corner Market ATM", "310 Oak Ave", "Springfield", "62702", 39.8050, -89.6500))));
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static BankStubServer.Reply list(List<JsonObject> items) {
        JsonObject answer = new JsonObject();
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        answer.add("locations", array);
        return new BankStubServer.Reply(200, GSON.toJson(answer));
    }

    static void install(BankStubServer server) {
        server.route("GET", "/locations", (call, data) -> {
            Map<String, String> q = query(call);
            if (!q.containsKey("lat") || !q.containsKey("lon")) {
                return new BankStubServer.Reply(400, "{\"error\":\"lat and lon are required\"}");
            }
            double lat = Double.parseDouble(q.get("lat"));
            double lon = Double.parseDouble(q.get("lon"));
            List<String> types = q.containsKey("types") ? Arrays.asList(q.get("types").split(",")) : null;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : held(data)) {
                // Without types the bank's own locations answer; the network's ATMs only when asked for.
                if (types == null ? NETWORK.equals(item.get("type").getAsString()) : !types.contains(item.get("type").getAsString())) {
                    continue;
                }
                JsonObject point = item.getAsJsonObject("location");
                JsonObject copy = item.deepCopy();
                copy.addProperty("distance", miles(lat, lon, point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble()));
                found.add(copy);
            }
            found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            return list(found);
        });
        server.route("GET", "/locations/atm/([^/]+)", (call, data) -> {
            for (JsonObject item : held(data)) {
                if ("atm".equals(item.get("type").getAsString()) && item.get("id").getAsString().equals(call.path.group(1))) {
                    JsonObject answer = new JsonObject();
                    answer.add("location", item);
                    return new BankStubServer.Reply(200, GSON.toJson(answer));
                }
            }
            return new BankStubServer.Reply(404, "{\"error\":\"no such ATM\"}");
        });
        server.route("GET", "/locations/branches", (call, data) -> {
            String text = query(call).getOrDefault("query", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : held(data)) {
                JsonObject address = item.getAsJsonObject("address");
                String all = (item.get("name").getAsString() + " " + address.get("line").getAsString() + " "
                        + address.get("city").getAsString() + " " + address.get("zip").getAsString()).toLowerCase();
                if ("branch".equals(item.get("type").getAsString()) && !text.isEmpty() && all.contains(text)) {
                    found.add(item);
                }
            }
            return list(found);
        });
    }
}
