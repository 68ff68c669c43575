package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

//@formatter:off
@JsonPropertyOrder({
    "mddcPermitId", "mddcPermitVersion" //$NON-NLS-1$ //$NON-NLS-2$
})
//@formatter:on
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VolumePermitSample extends AbstractVolumePermit {

}
