package com.brivoro.drive.api.json.storyboards.items.detail.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.brivoro.drive.api.json.resources.StoryboardItemDetail;

/**
 * Response body of a storyboard page detail: the page with its versions.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StoryboardItemsDetailResponseBody extends StoryboardItemDetail {

}
