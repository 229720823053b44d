package com.lorvemex.gogodrama.dramania.kdrama.type.common;

/**
 * This object contains the common header data for a request.
 */
public class RequestHeader {

    private final static long serialVersionUID = 1L;
    /**
     * All header fields are plain strings with no validation. The setters store null or any format
     * as given, and requestDatetime is never parsed. The fields are protected so
     * SecureRequestHeader can reach them directly.
     */
    protected String localeLanguageCode;
    protected String localeCountryCode;
    protected String requestDatetime;
    protected String requestReferenceId;

    /**
     * Gets the value of the localeLanguageCode property.
     */
    public String getLocaleLanguageCode() {
        return localeLanguageCode;
    }

    /**
     * Sets the value of the localeLanguageCode property.
     * 
     */
    public void setLocaleLanguageCode(String value) {
        this.localeLanguageCode = value;
    }

    /**
     * Gets the value of the localeCountryCode property.
     */
    public String getLocaleCountryCode() {
        return localeCountryCode;
    }

    /**
     * Sets the value of the localeCountryCode property.
     * 
     */
    public void setLocaleCountryCode(String value) {
        this.localeCountryCode = value;
    }

    /**
     * Gets the value of the requestDatetime property.
     */
    public String getRequestDatetime() {
        return requestDatetime;
    }

    /**
     * Sets the value of the requestDatetime property.
     * 
     */
    public void setRequestDatetime(String value) {
        this.requestDatetime = value;
    }

    /**
     * Gets the value of the requestReferenceId property.
     */
    public String getRequestReferenceId() {
        return requestReferenceId;
    }

    /**
     * Sets the value of the requestReferenceId property.
     * 
     */
    public void setRequestReferenceId(String value) {
        this.requestReferenceId = value;
    }

}
