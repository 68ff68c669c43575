/*
 * Accessors for the detail of a single comic item. It holds the applied and latest Version, an
 * ordering, a page number, the item type, the rendition page spread and the color mode. It also
 * has the additional-properties map. The number fields are Long wrappers, so each can be null,
 * unlike a primitive.
 */
package com.brivoro.drive.api.interfaces.images.detail.response;

import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface ComicItemsSubsetAttributeDetailable {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    Version getAppliedVersion();

    void setAppliedVersion(Version appliedVersion);

    Version getLatestVersion();

    void setLatestVersion(Version latestVersion);
    /**
     * Ordering and page number are two separate Long fields, and this interface does not tie one
     * to the other.
     */
    Long getOrdering();

    void setOrdering(Long ordering);

    Long getPageNumber();

    void setPageNumber(Long pageNumber);

    ComicItemType getComicItemType();

    void setComicItemType(ComicItemType comicItemType);

    RenditionPageSpread getRenditionPageSpread();

    void setRenditionPageSpread(RenditionPageSpread renditionPageSpread);

    ColorMode getColorMode();

    void setColorMode(ColorMode colorMode);

}
