/*
 * upload-api of the API stand-in (part of the stand-in for the maker's server): an upload is
 * announced (_create), its bytes are posted as a form to the stand-in's /uploads/ target, and
 * _create_completed marks it ready once the bytes are there.
 */
package com.brivoro.apistub;

import static com.brivoro.apistub.Routes.obj;

import com.brivoro.apistub.ApiServer.ApiError;
import com.brivoro.apistub.ApiServer.Call;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.UUID;

final class UploadRoutes {
  private UploadRoutes() {}

  static void register(ApiServer s) {
    s.route("*", "/upload-api/v1/_create/", c -> {
      Store.User u = c.user();
      ObjectNode up = obj();
      up.put("uuid", UUID.randomUUID().toString());
      up.put("status", "uploading");
      up.put("_userId", u.id);
      Routes.copy(c, up, "md5", "type", "size");
      c.store.insert("uploads", up);
      ObjectNode b = DriveRoutes.uploadInfo(c, up.get("uuid").asText());
      b.put("id", up.get("id").asLong());
      b.put("status", "uploading");
      return b;
    });
    s.route("*", "/upload-api/v1/([^/_][^/]*)/_create_completed/", c -> {
      ObjectNode up = upload(c);
      if (!c.store.files.containsKey(up.get("uuid").asText())) {
        up.put("status", "rejected");
        throw new ApiError(400, "E300001", "The file has not been uploaded.");
      }
      up.put("status", "ready");
      return answer(up);
    });
    s.route("*", "/upload-api/v1/([^/_][^/]*)/", c -> answer(upload(c)));
  }

  /** The caller's upload by id or by uuid. */
  static ObjectNode upload(Call c) {
    Store.User u = c.user();
    String key = c.group(1);
    for (ObjectNode up : c.store.table("uploads").values()) {
      if ((up.get("id").asText().equals(key) || up.get("uuid").asText().equals(key)) && up.path("_userId").asLong() == u.id) {
        return up;
      }
    }
    throw Routes.notFound("The upload");
  }

  static ObjectNode answer(ObjectNode up) {
    ObjectNode b = obj();
    b.set("id", up.get("id"));
    b.set("uuid", up.get("uuid"));
    b.set("status", up.get("status"));
    return b;
  }
}
