/*
 * Accessors for a version list response: a list of Version items, the related users, a totalItems
 * count kept apart from the size of items, and a map for further properties.
 */
package com.brivoro.drive.api.interfaces.images.versions.list.response;

import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Version;
import java.util.List;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface VersionsListBodyResponsible {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    List<Version> getItems();

    void setItems(List<Version> items);

    List<RelatedUser> getRelatedUsers();

    void setRelatedUsers(List<RelatedUser> relatedUsers);

    Long getTotalItems();

    void setTotalItems(Long totalItems);
}
