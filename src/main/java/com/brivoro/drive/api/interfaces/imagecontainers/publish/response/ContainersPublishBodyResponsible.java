package com.brivoro.drive.api.interfaces.imagecontainers.publish.response;

import java.net.URI;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface ContainersPublishBodyResponsible {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    String getContentId();

    void setContentId(String contentId);

    URI getUrl();

    void setUrl(URI url);
}
