package com.lorvemex.gogodrama.dramania.kdrama.type.common;

import java.io.Serializable;

/**
 * This object contains the common details for a service fault.
 */
public class ServiceFaultDetail implements Serializable {

    /**
     * Instances can be serialized. Keep this at 1L unless the field set changes incompatibly,
     * because a mismatch rejects previously serialized data.
     */
    private static final long serialVersionUID = 1L;
    protected String responseDatetime;
    protected String responseReferenceId;
    protected String responseCode;
    protected String responseMessage;

    /**
     * This is the no-argument constructor used by ObjectFactory. All four fields start as null.
     */
    public ServiceFaultDetail() {
    }

    /**
     * Gets the value of the responseDatetime property.
     * 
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
     * 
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
     * 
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
     * 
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
