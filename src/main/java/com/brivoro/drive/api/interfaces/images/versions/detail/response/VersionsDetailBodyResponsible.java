package com.brivoro.drive.api.interfaces.images.versions.detail.response;


/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface VersionsDetailBodyResponsible {

}
