/*
 * Turns a receipt detail response from the REST layer into the app's ReceiptData model.
 * convertFromDto takes the Receipt and its Content, then hands each field group to a private
 * helper. The helpers copy plain values, map string codes to enums through each type's companion
 * fromCode, parse URL strings and the purchase date, and rebuild nested lists through one generic
 * list helper. A missing Content or sub-object leaves the matching fields null, but an unparseable
 * purchase date throws a ParseException that aborts the whole conversion. The class has no
 * instance fields and is reached through the single INSTANCE.
 */
package com.priverio.rest.helper;

import com.priverio.rest.model.receipt.data.Amount;
import com.priverio.rest.model.receipt.data.BarcodesItem;
import com.priverio.rest.model.receipt.data.Contacts;
import com.priverio.rest.model.receipt.data.Courier;
import com.priverio.rest.model.receipt.data.Customer;
import com.priverio.rest.model.receipt.data.DeliveriesItem;
import com.priverio.rest.model.receipt.data.DeliveryType;
import com.priverio.rest.model.receipt.data.DiscountType;
import com.priverio.rest.model.receipt.data.DiscountsItem;
import com.priverio.rest.model.receipt.data.FeeType;
import com.priverio.rest.model.receipt.data.FeesItem;
import com.priverio.rest.model.receipt.data.ItemsItem;
import com.priverio.rest.model.receipt.data.Merchant;
import com.priverio.rest.model.receipt.data.MerchantChannel;
import com.priverio.rest.model.receipt.data.Original;
import com.priverio.rest.model.receipt.data.OriginalFormat;
import com.priverio.rest.model.receipt.data.ReceiptData;
import com.priverio.rest.model.receipt.data.ReceiptExpenseType;
import com.priverio.rest.model.receipt.data.ReceiptStatus;
import com.priverio.rest.model.receipt.data.ReceiptType;
import com.priverio.rest.model.receipt.data.Reward;
import com.priverio.rest.model.receipt.data.TaxesItem;
import com.priverio.rest.model.receipt.data.TenderType;
import com.priverio.rest.model.receipt.data.TendersItem;
import com.priverio.rest.model.receipt.data.Transaction;
import com.priverio.rest.model.receipt.dto.AccountMetadata;
import com.priverio.rest.model.receipt.dto.Content;
import com.priverio.rest.model.receipt.dto.LoyaltyRewards;
import com.priverio.rest.model.receipt.dto.Receipt;
import com.priverio.rest.model.receipt.dto.ReceiptDetailDataResponse;
import com.priverio.rest.model.receipt.dto.SourceDocument;
import com.priverio.rest.model.receipt.dto.Status;
import com.priverio.rest.model.receipt.dto.UserMetadata;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

/**
 * Maps ReceiptDetailDataResponse (the wire DTO) to ReceiptData (the model); only the DTO-to-model
 * direction builds a result.
 */
public final class ReceiptDataConverter implements Converter<ReceiptDetailDataResponse, ReceiptData> {
    /**
     * The private constructor makes this the only instance, so the INSTANCE.x and this.x calls
     * below reach the same object.
     */
    public static final ReceiptDataConverter INSTANCE = new ReceiptDataConverter();

    /**
     * Returns null when the response or its receipt is null; otherwise it always builds a
     * ReceiptData, even if Content is null, in which case most fields come out null. Declared to
     * throw ParseException only because the purchase date is parsed here.
     */
    @Override
    public ReceiptData convertFromDto(ReceiptDetailDataResponse dto) throws ParseException {
        ReceiptData receiptData = null;
        if (dto != null) {
            Receipt receipt = dto.getReceipt();
            if (receipt != null) {
                Content content = receipt.getContent();
                // Content is null-checked at every read instead of returning early, so id, status,
                // user metadata and source document are still converted for a receipt with no
                // content.
                URL orderUrl = INSTANCE.convertURLField(content != null ? content.getOrderURL() : null);
                URL accountUrl = INSTANCE.convertURLField(content != null ? content.getAccountURL() : null);
                ReceiptStatus receiptStatus = INSTANCE.convertFieldStatus(receipt);
                ReceiptType receiptType = INSTANCE.convertFieldType(receipt);
                ReceiptExpenseType expenseType = INSTANCE.convertFieldExpenseType(receipt);
                // The three totals are separate Amount objects, each carrying its own before-tax,
                // tax list and after-tax values.
                Amount totalBeforeDiscountsFeesTips = INSTANCE.convertAmountField(content != null ? content.getTotalBeforeDiscountsFeesTips() : null);
                Amount totalBeforeTips = INSTANCE.convertAmountField(content != null ? content.getTotalBeforeTips() : null);
                Amount total = INSTANCE.convertAmountField(content != null ? content.getTotal() : null);
                List<BarcodesItem> barcodes = INSTANCE.convertFieldBarcodes(receipt);
                Customer customer = INSTANCE.convertFieldCustomer(receipt);
                List<ItemsItem> items = INSTANCE.convertFieldItems(receipt);
                List<DiscountsItem> discounts = INSTANCE.convertFieldDiscounts(content != null ? content.getDiscounts() : null);
                List<FeesItem> fees = INSTANCE.convertFieldFees(content != null ? content.getFees() : null);
                List<Amount> tips = INSTANCE.convertFieldTips(receipt);
                // The parsed Date and the raw purchaseDate and purchaseTime strings are both
                // passed on; the time string is not folded into the parsed Date.
                Date purchaseAt = INSTANCE.convertFieldPurchaseAt(receipt);
                Merchant merchant = INSTANCE.convertFieldMerchant(receipt);
                List<TendersItem> tenders = INSTANCE.convertFieldTenders(receipt);
                List<DeliveriesItem> deliveries = INSTANCE.convertFieldDeliveries(receipt);
                Reward loyaltyRewards = INSTANCE.convertFieldRewards(content != null ? content.getLoyaltyRewards() : null);
                Original original = INSTANCE.convertFieldOriginal(receipt);
                Transaction transaction = INSTANCE.convertFieldTransaction(receipt);
                String id = receipt.getId();
                Date arrivalDateTime = receipt.getArrivalDateTime();
                // Starts as null and is set only when user metadata exists, so a receipt without
                // user metadata gets null notes.
                String notes = null;
                String countryCode = content != null ? content.getCountryCode() : null;
                String currencyCode = content != null ? content.getCurrencyCode() : null;
                String languageCode = content != null ? content.getLanguageCode() : null;
                Double savings = content != null ? content.getSavings() : null;
                String purchaseDate = content != null ? content.getPurchaseDate() : null;
                String purchaseTime = content != null ? content.getPurchaseTime() : null;
                Status status = receipt.getStatus();
                // A missing Status gives a null last-update time here and a status code of null in
                // convertFieldStatus.
                Date lastUpdateDateTime = status != null ? status.getLastUpdateDateTime() : null;
                UserMetadata userMetadata = receipt.getUserMetadata();
                if (userMetadata != null) {
                    notes = userMetadata.getNotes();
                }
                // The arguments are positional, so their order must match the ReceiptData
                // constructor exactly; swapping two values of the same type would still compile.
                receiptData = new ReceiptData(id, arrivalDateTime, barcodes, countryCode, currencyCode, customer, languageCode, items, totalBeforeDiscountsFeesTips, discounts, fees, totalBeforeTips, tips, total, savings, purchaseAt, purchaseDate, purchaseTime, orderUrl, accountUrl, merchant, tenders, deliveries, loyaltyRewards, lastUpdateDateTime, receiptStatus, original, receiptType, expenseType, notes, transaction);
            }
        }
        return receiptData;
    }

    @Override
    public ReceiptDetailDataResponse convertFromEntity(ReceiptData entity) {
        return null;
    }

    /**
     * Returns null unless both the account metadata and its transaction are present; every
     * transaction field is copied unchanged.
     */
    private final Transaction convertFieldTransaction(Receipt receipt) {
        AccountMetadata accountMetadata = receipt.getAccountMetadata();
        if (accountMetadata != null) {
            com.priverio.rest.model.receipt.dto.Transaction transactionDto = accountMetadata.getTransaction();
            if (transactionDto != null) {
                return new Transaction(transactionDto.getSummary(), transactionDto.getAmount(), transactionDto.getId(), transactionDto.getTransactionDate(), transactionDto.getCurrencyCode(), transactionDto.getMaskedAccountNumber(), transactionDto.getPostedDate(), transactionDto.getMerchantName());
            }
        }
        return null;
    }

    /**
     * User metadata may be missing, in which case fromCode receives null.
     */
    private final ReceiptExpenseType convertFieldExpenseType(Receipt receipt) {
        UserMetadata userMetadata = receipt.getUserMetadata();
        return ReceiptExpenseType.Companion.fromCode(userMetadata != null ? userMetadata.getExpenseType() : null);
    }

    private final ReceiptType convertFieldType(Receipt receipt) {
        return ReceiptType.Companion.fromCode(receipt.getType());
    }

    /**
     * The source document's format becomes an enum and its URL string becomes a URL, which is null
     * when the string does not parse.
     */
    private final Original convertFieldOriginal(Receipt receipt) {
        Original original;
        SourceDocument sourceDocument = receipt.getSourceDocument();
        if (sourceDocument != null) {
            original = new Original(INSTANCE.convertFieldOriginalFormat(sourceDocument), INSTANCE.convertURLField(sourceDocument.getUrl()));
        } else {
            original = null;
        }
        return original;
    }

    /**
     * Deliveries come from Content; a null Content or delivery list gives a null list.
     */
    private final List<DeliveriesItem> convertFieldDeliveries(Receipt receipt) {
        Content content = receipt.getContent();
        return convertListWithNullableItems(content != null ? content.getDeliveries() : null, this::convertFieldDeliveriesItem);
    }

    /**
     * Builds the contacts, courier and delivery type from the same DTO item, then copies the
     * shipment date and tracking number unchanged.
     */
    private final DeliveriesItem convertFieldDeliveriesItem(com.priverio.rest.model.receipt.dto.DeliveriesItem deliveriesItem) {
        return new DeliveriesItem(convertFieldDeliveriesContacts(deliveriesItem), convertFieldDeliveriesCourier(deliveriesItem), convertFieldDeliveryType(deliveriesItem), deliveriesItem.getExpectedShipmentDate(), deliveriesItem.getTrackingNumber());
    }

    private final DeliveryType convertFieldDeliveryType(com.priverio.rest.model.receipt.dto.DeliveriesItem deliveriesItem) {
        return DeliveryType.Companion.fromCode(deliveriesItem.getDeliveryType());
    }

    private final Courier convertFieldDeliveriesCourier(com.priverio.rest.model.receipt.dto.DeliveriesItem deliveriesItem) {
        com.priverio.rest.model.receipt.dto.Courier courier = deliveriesItem.getCourier();
        return courier != null ? new Courier(courier.getName(), courier.getServiceLevel()) : null;
    }

    /**
     * Contacts arguments run address lines, email, name, telephone, geolocation, URL; a delivery
     * has no email, geolocation or URL, so those stay null.
     */
    private final Contacts convertFieldDeliveriesContacts(com.priverio.rest.model.receipt.dto.DeliveriesItem deliveriesItem) {
        return new Contacts(deliveriesItem.getAddressLines(), null, deliveriesItem.getName(), deliveriesItem.getTelephoneNumber(), null, null);
    }

    /**
     * A null Content or tender list gives a null list, and a null tender entry stays null in
     * place.
     */
    private final List<TendersItem> convertFieldTenders(Receipt receipt) {
        Content content = receipt.getContent();
        return convertListWithNullableItems(content != null ? content.getTenders() : null, this::convertFieldTendersItem);
    }

    private final TendersItem convertFieldTendersItem(com.priverio.rest.model.receipt.dto.TendersItem tendersItem) {
        // Cash-back and the three change values are copied straight from the DTO; only the type is
        // mapped to an enum.
        return new TendersItem(convertFieldTendersType(tendersItem), tendersItem.getAmount(), tendersItem.getMaskedCardNumber(), tendersItem.getCurrencyCode(), tendersItem.getCashBack(), tendersItem.getChangeDue(), tendersItem.getChangeIssued(), tendersItem.getChangeAdjustment());
    }

    private final TenderType convertFieldTendersType(com.priverio.rest.model.receipt.dto.TendersItem tendersItem) {
        return TenderType.Companion.fromCode(tendersItem.getType());
    }

    /**
     * Returns null when either Content or its merchant is missing.
     */
    private final Merchant convertFieldMerchant(Receipt receipt) {
        Content content = receipt.getContent();
        if (content != null) {
            com.priverio.rest.model.receipt.dto.Merchant merchantDto = content.getMerchant();
            if (merchantDto != null) {
                return new Merchant(INSTANCE.convertFieldMerchantChannel(merchantDto), merchantDto.getCategoryCode(), INSTANCE.convertFieldMerchantContacts(merchantDto), merchantDto.getMerchantID(), merchantDto.getStoreID(), merchantDto.getTaxIdNumber());
            }
        }
        return null;
    }

    private final Contacts convertFieldMerchantContacts(com.priverio.rest.model.receipt.dto.Merchant merchant) {
        // Unlike delivery and customer contacts, merchant contacts fill every slot, including
        // geolocation and a parsed website URL.
        return new Contacts(merchant.getAddressLines(), merchant.getEmail(), merchant.getName(), merchant.getTelephone(), merchant.getGeoLocation(), convertURLField(merchant.getUrl()));
    }

    private final MerchantChannel convertFieldMerchantChannel(com.priverio.rest.model.receipt.dto.Merchant merchant) {
        return MerchantChannel.Companion.fromCode(merchant.getChannel());
    }

    // Missing or malformed URLs become null.
    private final URL convertURLField(String urlString) {
        // A string without a scheme, such as "example.com/order", also fails to parse and becomes
        // null, not a guessed http URL.
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Parses only Content's purchaseDate; a missing Content or date gives null, while a malformed
     * date throws.
     */
    private final Date convertFieldPurchaseAt(Receipt receipt) throws ParseException {
        Content content = receipt.getContent();
        if (content != null) {
            String purchaseDate = content.getPurchaseDate();
            if (purchaseDate != null) {
                // A new formatter is built on each call because SimpleDateFormat keeps mutable
                // parse state and this converter is a shared singleton.
                SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Fixing UTC makes a date like 2020-01-02 parse to midnight UTC on that day,
                // whatever the device's time zone.
                apiDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // parse reads from the start of the string and ignores trailing text, and the
                // formatter is lenient by default, so a month value of 13 rolls over into the next
                // year instead of failing.
                return apiDateFormat.parse(purchaseDate);
            }
        }
        return null;
    }

    /**
     * Each tip is an Amount with its own tax list, so the shared amount converter handles each
     * element.
     */
    private final List<Amount> convertFieldTips(Receipt receipt) {
        Content content = receipt.getContent();
        return convertListWithNullableItems(content != null ? content.getTips() : null, this::convertAmountField);
    }

    private final List<FeesItem> convertFieldFees(List<com.priverio.rest.model.receipt.dto.FeesItem> feesList) {
        return convertListWithNullableItems(feesList, this::convertFieldFeesItem);
    }

    /**
     * Fee DTOs hold before-tax, taxes and after-tax as flat fields, so they are wrapped in a DTO
     * Amount to reuse the one amount converter instead of building the tax list twice.
     */
    private final FeesItem convertFieldFeesItem(com.priverio.rest.model.receipt.dto.FeesItem feesItem) {
        return new FeesItem(convertAmountField(new com.priverio.rest.model.receipt.dto.Amount(feesItem.getBeforeTax(), feesItem.getTaxes(), feesItem.getAfterTax())), feesItem.getDescription(), convertFieldFeeType(feesItem.getType()));
    }

    private final FeeType convertFieldFeeType(String type) {
        return FeeType.Companion.fromCode(type);
    }

    // Converts each element; null elements stay null and a null list gives null.
    private final <D, M> List<M> convertListWithNullableItems(List<? extends D> dataList, Function1<? super D, ? extends M> itemConverter) {
        // The result keeps the input's size and order: an empty input gives a new empty list, not
        // null, and [a, null, b] gives [A, null, B].
        List<M> list = null;
        if (dataList != null) {
            list = new ArrayList<>();
            for (D item : dataList) {
                // The converter is called only for non-null elements, so item converters such as
                // convertFieldTaxesItem can dereference their argument without checking for null.
                list.add(item != null ? itemConverter.invoke(item) : null);
            }
        }
        return list;
    }

    /**
     * Used both for receipt-level discounts from Content and for per-item discounts in
     * convertFieldItemsItem.
     */
    private final List<DiscountsItem> convertFieldDiscounts(List<com.priverio.rest.model.receipt.dto.DiscountsItem> list) {
        return convertListWithNullableItems(list, this::convertFieldDiscountItem);
    }

    /**
     * Like the fee converter, it wraps the flat amount fields in a DTO Amount; the percent is
     * copied as given and is not checked against the amounts.
     */
    private final DiscountsItem convertFieldDiscountItem(com.priverio.rest.model.receipt.dto.DiscountsItem item) {
        DiscountType discountType = convertFieldDiscountType(item);
        return new DiscountsItem(convertAmountField(new com.priverio.rest.model.receipt.dto.Amount(item.getBeforeTax(), item.getTaxes(), item.getAfterTax())), item.getDescription(), discountType, item.getPercent());
    }

    private final DiscountType convertFieldDiscountType(com.priverio.rest.model.receipt.dto.DiscountsItem discountsItem) {
        return DiscountType.Companion.fromCode(discountsItem.getType());
    }

    /**
     * Item properties are name and value pairs, reached only through convertFieldItemsItem.
     */
    private final List<com.priverio.rest.model.receipt.data.PropertiesItem> convertFieldProperties(List<com.priverio.rest.model.receipt.dto.PropertiesItem> properties) {
        return convertListWithNullableItems(properties, this::convertFieldPropertiesItem);
    }

    private final com.priverio.rest.model.receipt.data.PropertiesItem convertFieldPropertiesItem(com.priverio.rest.model.receipt.dto.PropertiesItem propertiesItem) {
        return new com.priverio.rest.model.receipt.data.PropertiesItem(propertiesItem.getName(), propertiesItem.getValue());
    }

    /**
     * Shared by the receipt-level rewards and each item's rewards; null input gives null.
     */
    private final Reward convertFieldRewards(LoyaltyRewards loyaltyRewards) {
        Reward reward = null;
        if (loyaltyRewards != null) {
            reward = new Reward(loyaltyRewards.getAccountNumber(), loyaltyRewards.getProgramName(), loyaltyRewards.getPointsAwarded(), loyaltyRewards.getCurrentBalance(), loyaltyRewards.getNextRewardLevel());
        }
        return reward;
    }

    /**
     * Returns null for a null amount; otherwise the before-tax and after-tax values are copied and
     * only the tax list is converted.
     */
    private final Amount convertAmountField(com.priverio.rest.model.receipt.dto.Amount responseAmount) {
        Amount amount;
        if (responseAmount != null) {
            // A null tax list stays null inside the Amount, which tells "no tax data" apart from
            // an empty list.
            List<TaxesItem> taxes = INSTANCE.convertFieldTaxes(responseAmount.getTaxes());
            amount = new Amount(responseAmount.getBeforeTax(), taxes, responseAmount.getAfterTax());
        } else {
            amount = null;
        }
        return amount;
    }

    private final List<TaxesItem> convertFieldTaxes(List<com.priverio.rest.model.receipt.dto.TaxesItem> taxesList) {
        return convertListWithNullableItems(taxesList, this::convertFieldTaxesItem);
    }

    /**
     * Each tax keeps its amount, type string and percent; the type is not mapped to an enum here,
     * unlike fee and discount types.
     */
    private final TaxesItem convertFieldTaxesItem(com.priverio.rest.model.receipt.dto.TaxesItem taxItem) {
        return new TaxesItem(taxItem.getAmount(), taxItem.getType(), taxItem.getPercent());
    }

    /**
     * A null Content or item list gives a null list.
     */
    private final List<ItemsItem> convertFieldItems(Receipt receipt) {
        Content content = receipt.getContent();
        return convertListWithNullableItems(content != null ? content.getItems() : null, this::convertFieldItemsItem);
    }

    private final ItemsItem convertFieldItemsItem(com.priverio.rest.model.receipt.dto.ItemsItem item) {
        // Each line item is converted in depth: two URLs, properties, four price amounts, its own
        // discounts and fees, a final price and optional rewards, all through the same helpers as
        // the receipt-level fields.
        return new ItemsItem(item.getName(), item.getDescription(), item.getBrand(), convertURLField(item.getImageUrl()), convertURLField(item.getBuyLink()), item.getSku(), item.getSerialNumbers(), convertFieldProperties(item.getProperties()), item.getUnitOfMeasure(), item.getUnitQuantity(), convertAmountField(item.getUnitListPrice()), convertAmountField(item.getUnitPrice()), convertAmountField(item.getListPrice()), convertAmountField(item.getPriceBeforeDiscountsFees()), convertFieldDiscounts(item.getDiscounts()), convertFieldFees(item.getFees()), convertAmountField(item.getPrice()), convertFieldRewards(item.getLoyaltyRewards()));
    }

    /**
     * Returns null when either Content or its customer is missing; otherwise the customer ID is
     * paired with the contacts.
     */
    private final Customer convertFieldCustomer(Receipt receipt) {
        Content content = receipt.getContent();
        if (content != null) {
            com.priverio.rest.model.receipt.dto.Customer customerDto = content.getCustomer();
            if (customerDto != null) {
                Contacts contacts = INSTANCE.convertFieldCustomerContacts(customerDto);
                return new Customer(customerDto.getCustomerID(), contacts);
            }
        }
        return null;
    }

    private final Contacts convertFieldCustomerContacts(com.priverio.rest.model.receipt.dto.Customer customer) {
        // The billing address lines fill the address slot; a customer has no geolocation or URL,
        // so those stay null.
        return new Contacts(customer.getBillingAddressLines(), customer.getEmail(), customer.getName(), customer.getTelephoneNumber(), null, null);
    }

    /**
     * A null Content or barcode list gives a null list; the text and type of each barcode are
     * copied unchanged.
     */
    private final List<BarcodesItem> convertFieldBarcodes(Receipt receipt) {
        Content content = receipt.getContent();
        return convertListWithNullableItems(content != null ? content.getBarcodes() : null, this::convertFieldBarcodesItem);
    }

    private final BarcodesItem convertFieldBarcodesItem(com.priverio.rest.model.receipt.dto.BarcodesItem barcode) {
        return new BarcodesItem(barcode.getText(), barcode.getType());
    }

    /**
     * The enum comes from the status's lifecycle code, with null passed when the receipt has no
     * status.
     */
    private final ReceiptStatus convertFieldStatus(Receipt receipt) {
        Status status = receipt.getStatus();
        return ReceiptStatus.Companion.fromCode(status != null ? status.getLifecycleStatus() : null);
    }

    private final OriginalFormat convertFieldOriginalFormat(SourceDocument sourceDocument) {
        return OriginalFormat.Companion.fromCode(sourceDocument.getFormat());
    }

    /**
     * Private so that INSTANCE is the only way to reach the converter.
     */
    private ReceiptDataConverter() {
    }
}
