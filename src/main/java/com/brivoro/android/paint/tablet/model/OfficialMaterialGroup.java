package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.OfficialMaterialGroupWithThumbnail;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/**
 * The type Official material group.
 */
public class OfficialMaterialGroup implements Serializable {
    /**
     * These names tie the fields to their JSON keys for Jackson.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("thumbnailUrl")
    private String thumbnailUrl;

    /**
     * Instantiates a new Official material group.
     *
     * @param id        the id
     * @param name      the name
     * @param thumbnail the thumbnail
     */
    public OfficialMaterialGroup(long id, String name, String thumbnail) {
        this.id = id;
        this.name = name;
        this.thumbnailUrl = thumbnail;
    }

    /**
     * Instantiates a new Official material group from CustomGroup.
     *
     * @param context the context
     * @param group   the group
     */
    public OfficialMaterialGroup(Context context, CustomGroup group) {
        // Uses the reserved code as the id and resolves the name once with the given context;
        // thumbnailUrl stays null.
        this(group.code, group.createName.apply(context));
    }

    /**
     * Instantiates a new Official material group.
     *
     * @param id   the id
     * @param name the name
     */
    public OfficialMaterialGroup(long id, String name) {
        // This constructor leaves thumbnailUrl null.
        this.id = id;
        this.name = name;
    }

    /**
     * Value of official material group from OfficialMaterialGroupWithThumbnail.
     *
     * @param response the response
     * @return the official material group
     */
    public static OfficialMaterialGroup valueOf(OfficialMaterialGroupWithThumbnail response) {

        // A missing thumbnail, or a thumbnail without a URL, gives a null thumbnailUrl instead of
        // an exception.
        return new OfficialMaterialGroup(
                response.getId(),
                response.getName(),
                Optional.ofNullable(response.getThumbnail())
                        .map(o -> o.getUrl())
                        .map(o -> o.toString())
                        .orElse(null)
        );
    }

    @Override
    public boolean equals(Object o) {

        // Comparing getClass means a subclass instance is never equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OfficialMaterialGroup group = (OfficialMaterialGroup) o;
        // This compares the same three fields that hashCode hashes, and the two must stay in step.
        // Because the setters change these fields, a group mutated after being put in a hash set
        // or map is no longer found.
        return id == group.id &&
                Objects.equals(name, group.name) &&
                Objects.equals(thumbnailUrl, group.thumbnailUrl);
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets thumbnail url.
     *
     * @return the thumbnail url
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public int hashCode() {

        return Objects.hash(id, name, thumbnailUrl);
    }

    /**
     * Is local boolean.
     *
     * @return the boolean
     */
    public boolean isLocal() {
        // This matches by id alone, so any group whose id is 3, including one built from a server
        // response, counts as local.
        return id == CustomGroup.LOCAL.code;
    }

    /**
     * Is history boolean.
     *
     * @return the boolean
     */
    public boolean isHistory() {
        return id == CustomGroup.HISTORY.code;
    }

    /**
     * Is favorite boolean.
     *
     * @return the boolean
     */
    public boolean isFavorite() {
        return id == CustomGroup.FAVORITE.code;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets thumbnail url.
     *
     * @param thumbnailUrl the thumbnail url
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String toString() {
        return "OfficialMaterialGroup{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                '}';
    }

    /**
     * The enum Custom group.
     */
    public enum CustomGroup {
        /**
         * History custom group.
         */
        HISTORY(1, OfficialMaterialGroup::historyName),
        /**
         * Favorite custom group.
         */
        FAVORITE(2, OfficialMaterialGroup::favoriteName),
        /**
         * Local custom group.
         */
        LOCAL(3, OfficialMaterialGroup::localName);

        /**
         * The ids 1, 2 and 3 are what isHistory, isFavorite and isLocal compare against.
         */
        final long code;
        /**
         * This is applied when a group is built, so the name does not follow a later locale
         * change.
         */
        final Function<Context, String> createName;

        CustomGroup(long code, Function<Context, String> createName) {
            this.code = code;
            this.createName = createName;
        }
    }

    private static String historyName(Context context) {
        return context.getString(R.string.material_group_list_history);
    }

    private static String favoriteName(Context context) {
        return context.getString(R.string.material_group_list_favorite);
    }

    private static String localName(Context context) {
        return context.getString(R.string.material_group_list_local);
    }

}
