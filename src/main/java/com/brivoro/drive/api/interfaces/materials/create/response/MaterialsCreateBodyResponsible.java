/*
 * Extends the material detail body with FileUploadInfo. A create response therefore carries the
 * owner and extra properties of a detail response plus upload information.
 */
package com.brivoro.drive.api.interfaces.materials.create.response;

import com.brivoro.drive.api.interfaces.materials.detail.response.MaterialsDetailBodyResponsible;
import com.brivoro.drive.api.json.resources.FileUploadInfo;

/**
 * getter/setter interface of a material create response body
 */
public interface MaterialsCreateBodyResponsible extends MaterialsDetailBodyResponsible {

    FileUploadInfo getFileUploadInfo();

    void setFileUploadInfo(FileUploadInfo fileUploadInfo);
}
