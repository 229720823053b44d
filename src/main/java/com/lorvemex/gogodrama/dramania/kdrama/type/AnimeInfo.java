/*
 * Mutable holder of one title's six text fields, filled by AnimeInfoClient.toAnimeInfo from server
 * JSON and read back through its getters. The fields start as null, so a value is present only
 * after its setter has run.
 */
package com.lorvemex.gogodrama.dramania.kdrama.type;

/**
 * One title as the content server lists it, and as the favourites table stores it.
 */
public class AnimeInfo {

    protected String name;
    protected String genres;
    protected String description;
    protected String image;
    protected String status;
    /**
     * The permalink names the title in server paths, where it is escaped after "anime/", and is
     * the key the favourites check uses.
     */
    protected String permalink;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String value) {
        this.genres = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String value) {
        this.image = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String value) {
        this.permalink = value;
    }

}
