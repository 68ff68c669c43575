package com.brivoro.drive.api.interfaces.materials.update.response;

import com.brivoro.drive.api.interfaces.materials.detail.response.MaterialsDetailBodyResponsible;

/**
 * getter/setter interface of a material update response body
 */
public interface MaterialsUpdateBodyResponsible extends MaterialsDetailBodyResponsible {
}
