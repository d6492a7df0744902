/*
 * Holds the parts of a postal address as separate optional strings: two street lines, a city, a
 * state or province, a postal code and a country. No part is checked or required, and each getter
 * returns exactly what was set, so a part that was never set reads as null.
 */
package app.core;

public class PostalAddress extends BaseModel {
    private String line1;
    private String line2;
    private String city;
    private String stateProv;
    private String postalCode;
    private String country;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateProv() {
        return stateProv;
    }

    public void setStateProv(String stateProv) {
        this.stateProv = stateProv;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
