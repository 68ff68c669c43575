package com.brivoro.drive.api.interfaces.images.updatedescriptionbulk.response;


/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface ContainerItemsUpdateDescriptionBulkBodyResponsible<T> {

}
