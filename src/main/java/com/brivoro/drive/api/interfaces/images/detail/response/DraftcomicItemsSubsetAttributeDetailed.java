package com.brivoro.drive.api.interfaces.images.detail.response;

import com.brivoro.drive.api.json.resources.Version;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface DraftcomicItemsSubsetAttributeDetailed {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    Version getAppliedVersion();

    void setAppliedVersion(Version appliedVersion);

    Version getLatestVersion();

    void setLatestVersion(Version latestVersion);
}
