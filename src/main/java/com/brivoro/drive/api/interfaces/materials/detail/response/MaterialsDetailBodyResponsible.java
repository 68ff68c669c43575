/*
 * Accessors shared by material response bodies: the owner as a RelatedTeamHiddenMember and a map
 * for extra properties. The create, create-completed and update response interfaces extend it.
 */
package com.brivoro.drive.api.interfaces.materials.detail.response;

import com.brivoro.drive.api.json.resources.RelatedTeamHiddenMember;

import java.util.Map;

/**
 * getter/setter interface of a material detail response body
 */
public interface MaterialsDetailBodyResponsible {

    RelatedTeamHiddenMember getOwner();

    void setOwner(RelatedTeamHiddenMember owner);

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);
}
