package com.brivoro.drive.api.interfaces.materials.createcompleted.response;

import com.brivoro.drive.api.interfaces.materials.detail.response.MaterialsDetailBodyResponsible;

/**
 * getter/setter interface of a material create-completed response body
 */
public interface MaterialsCreateCompletedBodyResponsible extends MaterialsDetailBodyResponsible {
}
