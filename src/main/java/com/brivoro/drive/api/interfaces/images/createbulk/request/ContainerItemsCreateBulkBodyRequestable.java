package com.brivoro.drive.api.interfaces.images.createbulk.request;

import java.util.List;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface ContainerItemsCreateBulkBodyRequestable<T> {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    Long getInsertBefore();

    void setInsertBefore(Long insertBefore);

    List<T> getItems();

    void setItems(List<T> items);

    Long getOwnerId();

    void setOwnerId(Long ownerId);
}
