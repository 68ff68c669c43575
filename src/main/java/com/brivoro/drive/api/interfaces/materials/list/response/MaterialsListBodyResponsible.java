package com.brivoro.drive.api.interfaces.materials.list.response;

import com.brivoro.drive.api.json.resources.RelatedTeamHiddenMember;

import java.util.List;
import java.util.Map;

/**
 * getter/setter interface of a material list response body
 *
 * @param <T> material resource of the list
 */
public interface MaterialsListBodyResponsible<T> {

    Long getTotalItems();

    void setTotalItems(Long totalItems);

    List<T> getItems();

    void setItems(List<T> items);

    List<RelatedTeamHiddenMember> getRelatedTeams();

    void setRelatedTeams(List<RelatedTeamHiddenMember> relatedTeams);

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);
}
