/*
 * Holds the fields a client may send to change a tone, with every field optional. Because of
 * NON_NULL, only the fields that were set are serialised, so the body acts as a partial update.
 * For example, setting only title to "A" produces {"title":"A"}. When several are set, they are
 * written in the JsonPropertyOrder sequence (densityPercent, title, description, visibility, lpi,
 * usability), whatever order the setters were called in. Keys Jackson does not recognise on input
 * are kept in the extra map and sent back out with the others.
 */
package com.brivoro.drive.api.json.materials.tones.update.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.update.request.MaterialsUpdateBodyRequestable;
import com.brivoro.drive.api.json.resources.enums.Usability;
import com.brivoro.drive.api.json.resources.enums.Visibility;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * トーンの詳細を更新します。
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "densityPercent",
    "title",
    "description",
    "visibility",
    "lpi",
    "usability"
})
public class TonesUpdateRequestBody
    implements MaterialsUpdateBodyRequestable
{

    // Stored and sent as given; this class applies no percentage range check, so values outside
    // 0–100 pass through.
    @JsonProperty("densityPercent")
    private Long densityPercent;
    @JsonProperty("description")
    private String description;
    // Unlike title or usability, its accessors carry no @Override, so they are specific to this
    // tone body.
    @JsonProperty("lpi")
    private Long lpi;
    @JsonProperty("title")
    private String title;
    // Null leaves usability out of the request altogether, which is different from sending an
    // explicit value.
    @JsonProperty("usability")
    private Usability usability;
    @JsonProperty("visibility")
    private Visibility visibility;
    // Excluded as a named property; its entries are merged into the top-level JSON by the
    // any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * トーンの濃さ(%)
     * 
     * @return
     *     The densityPercent
     */
    @JsonProperty("densityPercent")
    public Long getDensityPercent() {
        return densityPercent;
    }

    /**
     * トーンの濃さ(%)
     * 
     * @param densityPercent
     *     The densityPercent
     */
    @JsonProperty("densityPercent")
    public void setDensityPercent(Long densityPercent) {
        // Accepts null, which simply removes densityPercent from the serialised request.
        this.densityPercent = densityPercent;
    }

    /**
     * タイトル
     * 
     * @return
     *     The title
     */
    @Override
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * タイトル
     * 
     * @param title
     *     The title
     */
    @Override
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 説明文
     * 
     * @return
     *     The description
     */
    @Override
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    /**
     * 説明文
     * 
     * @param description
     *     The description
     */
    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 公開状態
     * 
     * @return
     *     The visibility
     */
    @Override
    @JsonProperty("visibility")
    public Visibility getVisibility() {
        return visibility;
    }

    /**
     * 公開状態
     * 
     * @param visibility
     *     The visibility
     */
    @Override
    @JsonProperty("visibility")
    public void setVisibility(Visibility visibility) {
        this.visibility = visibility;
    }

    /**
     * LPI
     * 
     * @return
     *     The lpi
     */
    @JsonProperty("lpi")
    public Long getLpi() {
        return lpi;
    }

    /**
     * LPI
     * 
     * @param lpi
     *     The lpi
     */
    @JsonProperty("lpi")
    public void setLpi(Long lpi) {
        // No validation: zero or negative values are stored as they are.
        this.lpi = lpi;
    }

    /**
     * 利用可否
     * 
     * @return
     *     The usability
     */
    @Override
    @JsonProperty("usability")
    public Usability getUsability() {
        return usability;
    }

    /**
     * 利用可否
     * 
     * @param usability
     *     The usability
     */
    @Override
    @JsonProperty("usability")
    public void setUsability(Usability usability) {
        this.usability = usability;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash is computed over all fields by reflection, including the mutable extra map, so
        // changing any setter value after putting the body into a hash-based collection changes
        // its hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Keys already mapped to declared properties go to their setters instead; a duplicate
        // unknown key keeps only its last value.
        this.additionalProperties.put(name, value);
    }

}
