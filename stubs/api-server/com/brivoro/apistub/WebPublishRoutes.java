/*
 * web-publish-api of the API stand-in (part of the stand-in for the maker's server): puts an
 * uploaded picture (upload-api) on the works site (pub-api illusts) and answers its content id.
 */
package com.brivoro.apistub;

import static com.brivoro.apistub.Routes.obj;

import com.brivoro.apistub.ApiServer.ApiError;
import com.brivoro.apistub.ApiServer.Top;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class WebPublishRoutes {
  private WebPublishRoutes() {}

  static void register(ApiServer s) {
    // PublishResponse reads contentsId beside code and message.
    s.route("POST", "/web-publish-api/v1/illustration/_create/", c -> {
      Store.User u = c.user();
      ObjectNode top = obj();
      long artworkId = Routes.num(c, "artworkId", 0);
      if (Routes.text(c, "fileId") == null && artworkId > 0) {
        // A cloud illustration (drive-api) published as it is saved.
        ObjectNode a = DriveRoutes.artwork(c, "illustrations", artworkId);
        top.set("contentsId", DriveRoutes.publish(c, a, DriveRoutes.key(a)).get("contentId"));
        return new Top(top);
      }
      String fileId = Routes.text(c, "fileId", "uploadId", "id");
      ObjectNode up = fileId == null ? null : c.store.table("uploads").get(Long.parseLong(fileId.replaceAll("\\D", "0")));
      if (up == null || up.path("_userId").asLong() != u.id || !"ready".equals(up.path("status").asText())) {
        throw new ApiError(400, "E400001", "The picture has not been uploaded.");
      }
      String title = Routes.text(c, "title");
      ObjectNode work = PubRoutes.newWork(c, u, title == null ? "Untitled" : title, "/files/" + up.get("uuid").asText(), "illustration");
      top.put("contentsId", work.get("id").asText());
      return new Top(top);
    });
  }
}
