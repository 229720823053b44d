package com.lorvemex.gogodrama.dramania.kdrama.util;

/**
 * Action codes reported by list item views.
 */
public class Interactions {

    /**
     * Reported by AnimeView and DownloadView when a row is tapped.
     */
    public static final int USER_CLICKED = 1000;
    public static final int PLACE_CLICKED = 2000;

}
