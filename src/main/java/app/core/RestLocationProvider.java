/*
 * Queries the location server with blocking OkHttp GETs built on the configured base URL and
 * parses the answers with the configured Gson. url builds the address and get runs the request,
 * turning IOExceptions into ServiceException code 1. The three public methods add their path or
 * query parts. Branch lookups are turned from the JSON locations array into platform Address
 * objects.
 */
package app.core;

import android.location.Address;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.lanmetec.cpf.service.ServiceException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The location server over REST, at {com.lanmetec.cpas.service.baseurl}/locations. */
public class RestLocationProvider implements LocationApi {
    static final String BASE_URL = "com.lanmetec.cpas.service.baseurl";

    private final OkHttpClient client = BaseHttpClientFactory.httpClient();

    private HttpUrl.Builder url(String path) {
        // HttpUrl.parse gives null for a value that is not an http or https URL; that case becomes
        // an IllegalArgumentException naming the key.
        HttpUrl base = HttpUrl.parse(ConfigManager.getInstance().getString(BASE_URL, null));
        if (base == null) {
            throw new IllegalArgumentException("Property " + BASE_URL + " not found or is not a URL.");
        }
        // addPathSegments splits on slashes, so "locations/atm" adds two segments after the base
        // path.
        return base.newBuilder().addPathSegments(path);
    }

    private <T> T get(HttpUrl url, Class<T> type) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return ConfigManager.getInstance().getGson().fromJson(response.body().string(), type);
        } catch (IOException e) {
            // Only I/O failures are mapped here; a Gson parse error propagates unchanged.
            throw new ServiceException(1, e);
        }
    }

    @Override
    public LocationsResponse fetchLocations(LocationsRequest request) {
        HttpUrl.Builder url = url("locations")
                .addQueryParameter("lat", String.valueOf(request.getLatitude()))
                .addQueryParameter("lon", String.valueOf(request.getLongitude()));
        // types is added only for a non-empty list, joined with commas, e.g. [atm, branch] gives
        // types=atm,branch.
        if (request.getTypes() != null && !request.getTypes().isEmpty()) {
            url.addQueryParameter("types", android.text.TextUtils.join(",", request.getTypes()));
        }
        return get(url.build(), LocationsResponse.class);
    }

    @Override
    public AtmDetailsResult fetchAtmDetails(AtmDetailsRequest request) {
        // addPathSegment encodes the id as a single segment, so a slash inside it is escaped
        // rather than adding a path level.
        return get(url("locations/atm").addPathSegment(request.getId()).build(), AtmDetailsResult.class);
    }

    @Override
    public GeocodeResult fetchBranchDetails(GeocodeTask request) {
        // Parsed as a generic JsonObject so the locations array can be converted element by
        // element.
        JsonObject answer = get(url("locations/branches").addQueryParameter("query", request.getLookup()).build(), JsonObject.class);
        List<Address> addresses = new ArrayList<>();
        JsonArray branches = answer.getAsJsonArray("locations");
        // A missing locations array yields an empty address list, not an error.
        if (branches != null) {
            for (JsonElement element : branches) {
                LocationItem item = ConfigManager.getInstance().getGson().fromJson(element, LocationItem.class);
                // Each Address uses the default locale. Only the name, the first address line, the
                // postal code and the coordinates are filled.
                Address address = new Address(Locale.getDefault());
                address.setFeatureName(item.getName());
                address.setAddressLine(0, item.getAddress().getLine());
                address.setPostalCode(item.getAddress().getZip());
                address.setLatitude(item.getLocation().getLatitude());
                address.setLongitude(item.getLocation().getLongitude());
                addresses.add(address);
            }
        }
        return new GeocodeResult(addresses);
    }
}
