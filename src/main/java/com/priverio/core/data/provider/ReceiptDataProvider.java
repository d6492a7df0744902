/*
 * Each public method builds an OkHttp request from the configured base URL. It passes the request
 * to call() with a reader that turns the reply text into the result. call() runs the request on a
 * cached thread pool and posts onRetrieved or onFailed to the main looper. Every method shares the
 * cache map: getCachedReceiptDetail fills it, updateReceipt drops an entry before sending, and
 * deleteReceipt drops one after a reply.
 */
package com.priverio.core.data.provider;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.core.BaseHttpClientFactory;
import app.core.ConfigManager;
import com.priverio.core.data.DataProviderCallback;
import com.priverio.core.data.SimpleDataProviderCallback;
import com.priverio.rest.SBError;
import com.priverio.rest.helper.ReceiptDataConverter;
import com.priverio.rest.model.ReceiptDisplay;
import com.priverio.rest.model.SBReceiptDetail;
import com.priverio.rest.model.SBReceiptDetailResponse;
import com.priverio.rest.model.SharedMetaData;
import com.priverio.rest.model.UserSubmittedData;
import com.priverio.rest.model.receipt.data.Amount;
import com.priverio.rest.model.receipt.data.ReceiptData;
import com.priverio.rest.model.receipt.data.TaxesItem;
import com.priverio.rest.model.receipt.dto.ReceiptDetailDataResponse;
import com.priverio.rest.model.receipt.dto.UserMetadata;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The receipts held by the receipts service (under com.lanmetec.cpas.service.baseurl), with a
 * cache of the receipts already loaded. Calls go over the client factory's HTTP client, run off the
 * main thread and answer on it.
 */
public class ReceiptDataProvider {
    private static final OkHttpClient CLIENT = BaseHttpClientFactory.httpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The map is concurrent because entries are put and removed on executor threads while lookups
     * run on the caller's thread. It rejects null keys, which is why the id is checked before get.
     */
    private final Map<String, SBReceiptDetailResponse> cache = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    /** The receipt from the cache, else from the service. */
    public void getCachedReceiptDetail(String receiptId, DataProviderCallback<SBReceiptDetailResponse> callback) {
        SBReceiptDetailResponse cached = receiptId != null ? cache.get(receiptId) : null;
        if (cached != null) {
            // The answer is posted rather than called directly, so it arrives on the main thread
            // after this method returns, just as a network answer does.
            MAIN.post(() -> callback.onRetrieved(cached));
            return;
        }
        call(request("receipts/receipts/" + receiptId).get(), text -> {
            ReceiptDetailDataResponse dto = gson.fromJson(text, ReceiptDetailDataResponse.class);
            // The DTO is passed along with the converted data because toResponse reads the
            // favorite flag from the DTO's user metadata.
            SBReceiptDetailResponse response = toResponse(dto, ReceiptDataConverter.INSTANCE.convertFromDto(dto));
            cache.put(receiptId, response);
            return response;
        }, callback);
    }

    /** Sends the changed fields; with localOnly the service is not asked and only the cached copy is dropped. */
    public void updateReceipt(String receiptId, SBReceiptDetail detail, boolean localOnly, DataProviderCallback<JsonObject> callback) {
        // The entry is removed before anything is sent, so a failed or local-only update still
        // makes the next getCachedReceiptDetail fetch afresh.
        cache.remove(receiptId);
        if (localOnly) {
            MAIN.post(() -> callback.onRetrieved(new JsonObject()));
            return;
        }
        // Gson leaves out null fields by default, so only the fields set on detail go into the
        // body.
        RequestBody body = RequestBody.create(MediaType.get("application/json"), gson.toJson(detail));
        call(request("receipts/receipts/" + receiptId).put(body), text -> gson.fromJson(text, JsonObject.class), callback);
    }

    public void deleteReceipt(String receiptId, SimpleDataProviderCallback callback) {
        // The reader removes the cache entry on an executor thread once a reply has been read. The
        // adapter drops the removed value and only forwards success or failure.
        call(request("receipts/receipts/" + receiptId).delete(), text -> cache.remove(receiptId), new DataProviderCallback<Object>() {
            @Override
            public void onRetrieved(Object result) {
                callback.onRetrieved();
            }

            @Override
            public void onFailed(SBError e) {
                callback.onFailed(e);
            }
        });
    }

    /** The user's receipts, newest last, as the service lists them. */
    public void getReceiptList(DataProviderCallback<List<JsonObject>> callback) {
        // Gson gives null for an empty body; Arrays.asList then throws, and the caller gets
        // onFailed.
        call(request("receipts/receipts").get(), text -> Arrays.asList(gson.fromJson(text, JsonObject[].class)), callback);
    }

    /** The names of the merchants of the user's receipts that contain the filter text. */
    public void getMerchantList(String filterText, DataProviderCallback<List<String>> callback) {
        // HttpUrl.get throws on the calling thread, not through the callback, for an unparsable
        // base URL. OkHttp percent-encodes the filter text as a query parameter.
        HttpUrl url = HttpUrl.get(baseUrl() + "receipts/merchants").newBuilder().addQueryParameter("filter", filterText).build();
        call(new Request.Builder().url(url).get(), text -> Arrays.asList(gson.fromJson(text, String[].class)), callback);
    }

    private static String baseUrl() {
        // The value is read on every request, and null is passed as the default.
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.service.baseurl", null);
    }

    private static Request.Builder request(String path) {
        return new Request.Builder().url(baseUrl() + path);
    }

    private interface Reader<T> {
        T read(String text) throws Exception;
    }

    private static <T> void call(Request.Builder request, Reader<T> reader, DataProviderCallback<? super T> callback) {
        EXECUTOR.execute(() -> {
            // Any reply that arrives goes to the reader, whatever its HTTP status. Only exceptions
            // from the call, from reading the body or from the reader become onFailed. The try
            // block closes the response once its body is read.
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                String text = response.body() != null ? response.body().string() : "";
                T result = reader.read(text);
                MAIN.post(() -> callback.onRetrieved(result));
            } catch (Exception e) {
                // Every failure has code -1, and an exception without a message gives the text
                // "null".
                SBError error = new SBError(-1, String.valueOf(e.getMessage()));
                MAIN.post(() -> callback.onFailed(error));
            }
        });
    }

    /**
     * Missing pieces stay null instead of failing. A null merchant or contacts gives a null name,
     * and a null total leaves the grand total, subtotal and tax amount null.
     */
    private static SBReceiptDetailResponse toResponse(ReceiptDetailDataResponse dto, ReceiptData data) {
        SBReceiptDetail receipt = new SBReceiptDetail();
        receipt.setId(data.getId());
        receipt.setReceiptDate(data.getPurchaseDate());
        String merchant = data.getMerchant() != null && data.getMerchant().getContacts() != null
                ? data.getMerchant().getContacts().getName() : null;
        receipt.getMerchant().setName(merchant);
        Amount total = data.getTotal();
        receipt.getTotal().setGrand(total != null ? total.getAfterTax() : null);
        receipt.setSubTotalAmount(total != null ? total.getBeforeTax() : null);
        receipt.setTaxAmount(total != null ? sumTaxes(total.getTaxes()) : null);
        Double tips = null;
        // A null tips list keeps the tip amount null, but any list, even an empty one, gives a
        // sum. For example, [5.0, null, an Amount with no afterTax] sums to 5.0.
        if (data.getTips() != null) {
            tips = 0.0;
            for (Amount tip : data.getTips()) {
                if (tip != null && tip.getAfterTax() != null) tips += tip.getAfterTax();
            }
        }
        receipt.setTipAmount(tips);
        UserMetadata user = dto.getReceipt().getUserMetadata();
        receipt.setSharedMetaData(SharedMetaData.buildMetadata(data.getExpenseType().getCode(), data.getNotes(), null,
                user != null ? user.getFavorite() : null));
        String category = data.getMerchant() != null ? data.getMerchant().getCategoryCode() : null;
        receipt.setUserSubmittedData(UserSubmittedData.buildUserSubmittedData(null, merchant, data.getPurchaseDate(),
                category, data.getCurrencyCode(), null, null));
        // Locale.US fixes the decimal point: afterTax 12.5 with currency CAD gives "12.50 CAD".
        // Without afterTax there is no shown total.
        String shownTotal = total != null && total.getAfterTax() != null
                ? String.format(Locale.US, "%.2f %s", total.getAfterTax(), data.getCurrencyCode()).trim() : null;
        return new SBReceiptDetailResponse(receipt, new ReceiptDisplay(merchant, shownTotal, data.getPurchaseDate(), data.getNotes()));
    }

    private static Double sumTaxes(List<TaxesItem> taxes) {
        // A null list gives null, not zero. Null entries and null amounts are skipped, so [2.5,
        // null, 1.0] sums to 3.5.
        if (taxes == null) return null;
        double sum = 0;
        for (TaxesItem tax : taxes) {
            if (tax != null && tax.getAmount() != null) sum += tax.getAmount();
        }
        return sum;
    }
}
