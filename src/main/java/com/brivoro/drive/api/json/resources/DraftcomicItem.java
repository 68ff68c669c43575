/*
 * Jackson data object for a comic draft item. It adds a spread page position to the fields
 * inherited from AbstractContainerItem. Null fields are left out when written, and listed keys
 * come in the given order. Unknown JSON keys are kept in a side map and written back, so reading
 * and rewriting an item keeps keys this class does not model.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <pre>
 *     アイテムリソース（漫画）
 *
 *     Drafting item resource for comic
 * </pre>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "copyfromId",
    "updatedAt",
    "id",
    "createdAt",
    "title",
    "ordering",
    "requesterAnnotationReadAt",
    "type",
    "thumbnail", 
    "description",
    "createdById",
    "updatedById",
    "appliedAt",
    "requesterNumberOfUnreadAnnotations",
    "contentId", 
    "additionalSolidPermissions",
    "renditionPageSpread",
    "requesterPermission",
    "lastAnnotatedAt",
    "colorMode",
    "appliedById",
    "ownerId" 
})
public class DraftcomicItem
    extends AbstractContainerItem
{

    /** 見開きページ位置<p>見開き設定で見開きを設定した時のページ位置</p> */
    @JsonProperty("renditionPageSpread")
    private RenditionPageSpread renditionPageSpread;
    // Unknown-key store private to this class. DraftcomicItemDetail keeps its own separate map and
    // overrides the accessors that reach this one.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 見開きページ位置<p>見開き設定で見開きを設定した時のページ位置</p>
     *
     * @return renditionPageSpread
     */
    @JsonProperty("renditionPageSpread")
    public RenditionPageSpread getRenditionPageSpread() {
        // Null when the item has no spread position set, and the key is then omitted on write.
        return renditionPageSpread;
    }

    /**
     * 見開きページ位置<p>見開き設定で見開きを設定した時のページ位置</p>
     *
     * @param renditionPageSpread 見開きページ位置
     */
    @JsonProperty("renditionPageSpread")
    public void setRenditionPageSpread(RenditionPageSpread renditionPageSpread) {
        // Stores as given, null included.
        this.renditionPageSpread = renditionPageSpread;
    }

    // toString, hashCode and equals here all use reflection over the instance fields, inherited
    // ones and this map included.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Entries are written as top-level keys. The returned map is the live field.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called by Jackson for each unmatched JSON key. A repeated name keeps the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
