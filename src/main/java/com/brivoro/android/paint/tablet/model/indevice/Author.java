/*
 * Jackson model of an author entry, holding an id, a name and a nested avatar image. Each key is
 * named on both the field and its accessors, so they bind as one property. Unknown keys are
 * ignored on read.
 */
package com.brivoro.android.paint.tablet.model.indevice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * When this object is written as JSON, null fields are left out rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Author {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    /**
     * Binds the nested "avatar_image" object to AuthorAvatarImage; it stays null when the key is
     * absent.
     */
    @JsonProperty("avatar_image")
    private AuthorAvatarImage avatarImage;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("avatar_image")
    public AuthorAvatarImage getAvatarImage() {
        return avatarImage;
    }

    @JsonProperty("avatar_image")
    public void setAvatarImage(AuthorAvatarImage avatarImage) {
        this.avatarImage = avatarImage;
    }
}
