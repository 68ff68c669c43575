/*
 * Accessors for a bulk-create response body: a list of items of type T, the related team, the list
 * of related users, and a map for properties the typed accessors do not cover.
 */
package com.brivoro.drive.api.interfaces.images.createbulk.response;

import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import java.util.List;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface ContainerItemsCreateBulkBodyResponsible<T> {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    List<T> getItems();

    void setItems(List<T> items);

    RelatedTeam getRelatedTeam();

    void setRelatedTeam(RelatedTeam relatedTeam);

    List<RelatedUser> getRelatedUsers();

    void setRelatedUsers(List<RelatedUser> relatedUsers);
}
