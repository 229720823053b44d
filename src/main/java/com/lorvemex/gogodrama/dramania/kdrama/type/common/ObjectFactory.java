package com.lorvemex.gogodrama.dramania.kdrama.type.common;

/**
 * This object contains factory methods for the common header
 * and fault detail types of this package.
 */
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * the types in this package.
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ServiceFaultDetail }
     */
    public ServiceFaultDetail createServiceFaultDetail() {
        // Each call returns a new, empty instance with every field null; nothing is cached or
        // shared between calls.
        return new ServiceFaultDetail();
    }

    /**
     * Create an instance of {@link RequestHeader }
     */
    public RequestHeader createRequestHeader() {
        return new RequestHeader();
    }

    /**
     * Create an instance of {@link SecureRequestHeader }
     */
    public SecureRequestHeader createSecureRequestHeader() {
        // A SecureRequestHeader is also a RequestHeader, so it can be passed wherever the plain
        // header is expected.
        return new SecureRequestHeader();
    }

    /**
     * Create an instance of {@link ResponseHeader }
     */
    public ResponseHeader createResponseHeader() {
        return new ResponseHeader();
    }

}
