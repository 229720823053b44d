package com.lorvemex.gogodrama.dramania.kdrama.util;

/**
 * Action codes reported by list item views.
 */
public class Interactions {

    /**
     * Reported by AnimeView, DownloadView and EpisodeView when a row or its button is tapped.
     */
    public static final int USER_CLICKED = 1000;
    public static final int PLACE_CLICKED = 2000;

}
