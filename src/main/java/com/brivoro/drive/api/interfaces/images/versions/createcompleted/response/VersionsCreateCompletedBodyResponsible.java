package com.brivoro.drive.api.interfaces.images.versions.createcompleted.response;


/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface VersionsCreateCompletedBodyResponsible {

}
