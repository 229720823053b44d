package com.lorvemex.gogodrama.dramania.kdrama.type.common;

/**
 * This object contains the common header data for a response.
 */
public class ResponseHeader {

    private final static long serialVersionUID = 1L;
    /**
     * These four fields have the same names as those in ServiceFaultDetail, but the classes share
     * no type. Copying between them must be done field by field. The values are stored
     * unvalidated.
     */
    protected String responseDatetime;
    protected String responseReferenceId;
    protected String responseCode;
    protected String responseMessage;

    /**
     * Gets the value of the responseDatetime property.
     */
    public String getResponseDatetime() {
        return responseDatetime;
    }

    /**
     * Sets the value of the responseDatetime property.
     * 
     */
    public void setResponseDatetime(String value) {
        this.responseDatetime = value;
    }

    /**
     * Gets the value of the responseReferenceId property.
     */
    public String getResponseReferenceId() {
        return responseReferenceId;
    }

    /**
     * Sets the value of the responseReferenceId property.
     * 
     */
    public void setResponseReferenceId(String value) {
        this.responseReferenceId = value;
    }

    /**
     * Gets the value of the responseCode property.
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Sets the value of the responseCode property.
     * 
     */
    public void setResponseCode(String value) {
        this.responseCode = value;
    }

    /**
     * Gets the value of the responseMessage property.
     */
    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Sets the value of the responseMessage property.
     * 
     */
    public void setResponseMessage(String value) {
        this.responseMessage = value;
    }

}
