package com.brivoro.drive.api.interfaces.imagecontainers.revoke.request;

import com.brivoro.drive.api.json.resources.enums.Permission;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface ContainersRevokeBodyRequestable {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    Permission getPermission();

    void setPermission(Permission permission);

    Long getUserId();

    void setUserId(Long userId);
}
