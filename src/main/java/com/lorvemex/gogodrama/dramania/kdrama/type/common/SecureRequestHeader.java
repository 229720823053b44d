package com.lorvemex.gogodrama.dramania.kdrama.type.common;

public class SecureRequestHeader extends RequestHeader {

    private static final long serialVersionUID = 1L;
    /**
     * Adds a session token to the inherited locale, datetime and reference fields. It is stored
     * exactly as given.
     */
    protected String sessionToken;

    /**
     * Gets the value of the sessionToken property.
     * 
     */
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Sets the value of the sessionToken property.
     * 
     */
    public void setSessionToken(String value) {
        this.sessionToken = value;
    }

}
