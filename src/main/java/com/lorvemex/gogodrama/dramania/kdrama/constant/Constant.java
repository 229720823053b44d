/*
 * Holds the app version string as a constant; the private constructor prevents instances.
 */
package com.lorvemex.gogodrama.dramania.kdrama.constant;

public class Constant {
    private Constant() { }
    public static final String APP_VERSION = "1.0.1";
}
