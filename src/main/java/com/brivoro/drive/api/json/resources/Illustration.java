package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * 画像リソース
 *
 * Drafting resource
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "appliedAt", 
    "description", 
    "title",
    "contentId", 
    "additionalSolidPermissions",
    "requesterPermission",
    "thumbnail", 
    "copyfromId",
    "createdById",
    "updatedById",
    "updatedAt",
    "appliedById",
    "ownerId",
    "colorMode",
    "type", 
    "id",
    "createdAt"
})
public class Illustration
    extends AbstractImage
{

}
