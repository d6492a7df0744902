/*
 * Data object for one card: account token, current and available balances, card type, brand, last
 * four digits, card art address and style, PAN and a metadata string, plus an in-memory Bitmap of
 * the card image. It extends OfferAvailability and uses Gson annotations, with the metadata field
 * mapped to the JSON name _metadata.
 */
package app.core;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.net.URL;

public class CardInfo extends OfferAvailability {

    /**
     * transient, so Gson and Java serialization both skip the Bitmap; on an object read back from
     * JSON it stays null until setCardImage is called.
     */
    private transient Bitmap cardImage;
    private String accountToken;
    private Money currentBalance;
    private Money availableBalance;
    private String cardType;
    private String brand;
    private String last4Digits;

    private URL cardArtUrl;
    private String pan;

    /**
     * Without this annotation Gson would read and write the field under the name metadata rather
     * than _metadata.
     */
    @SerializedName("_metadata")
    private String metadata;

    private String cardArtStyle;

    public Bitmap getCardImage() {
        return cardImage;
    }

    public void setCardImage(Bitmap cardImage) {
        this.cardImage = cardImage;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public Money getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(Money currentBalance) {
        this.currentBalance = currentBalance;
    }

    public Money getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Money availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public URL getCardArtUrl() {
        return cardArtUrl;
    }

    public void setCardArtUrl(URL cardArtUrl) {
        this.cardArtUrl = cardArtUrl;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getCardArtStyle() {
        return cardArtStyle;
    }

    public void setCardArtStyle(String cardArtStyle) {
        this.cardArtStyle = cardArtStyle;
    }
}
