package com.lorvemex.gogodrama.dramania.kdrama.type.common;

/**
 * One episode of a title: its name and its video address. The mp4 is empty when the server has
 * no video for it.
 */
public class AnimeEpisode {

    protected String name;
    protected String mp4;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String value) {
        this.mp4 = value;
    }

}
