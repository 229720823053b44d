package com.lorvemex.gogodrama.dramania.kdrama.util;

/**
 * Action codes reported by list item views.
 */
public class Interactions {

    /**
     * AnimeView and DownloadView report the literal 1000, which equals USER_CLICKED.
     */
    public static final int USER_CLICKED = 1000;
    public static final int PLACE_CLICKED = 2000;

}
