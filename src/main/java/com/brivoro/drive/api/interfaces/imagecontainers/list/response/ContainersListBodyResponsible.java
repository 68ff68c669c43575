/*
 * Declares the accessors of a container-list reply body, generic in the item type T: the page of
 * items, the related teams and users, and the total item count.
 */
package com.brivoro.drive.api.interfaces.imagecontainers.list.response;

import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import java.util.List;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface ContainersListBodyResponsible<T> {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    List<T> getItems();

    void setItems(List<T> items);

    List<RelatedTeam> getRelatedTeams();

    void setRelatedTeams(List<RelatedTeam> relatedTeams);

    List<RelatedUser> getRelatedUsers();

    void setRelatedUsers(List<RelatedUser> relatedUsers);

    /**
     * A boxed Long, so the total may be null.
     */
    Long getTotalItems();

    void setTotalItems(Long totalItems);
}
