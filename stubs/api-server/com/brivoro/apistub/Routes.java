/*
 * The endpoints of the API stand-in (part of the stand-in for the maker's server), service by
 * service, in the JSON shapes of the app's own request and response classes. Only what the app's
 * built code calls. This file registers the services and holds the helpers they share.
 */
package com.brivoro.apistub;

import com.brivoro.apistub.ApiServer.ApiError;
import com.brivoro.apistub.ApiServer.Call;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

public final class Routes {
  private Routes() {}

  private static final DateTimeFormatter ISO =
      DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

  public static void register(ApiServer s) {
    AuthRoutes.register(s);
    DriveRoutes.register(s);
    MaterialRoutes.register(s);
    UploadRoutes.register(s);
    PubRoutes.register(s);
    TextRoutes.register(s);
    WebPublishRoutes.register(s);
    ExtstoreRoutes.register(s);
    FileRoutes.register(s);
  }

  static ObjectNode obj() {
    return ApiServer.JSON.createObjectNode();
  }

  static ArrayNode list(List<ObjectNode> items) {
    ArrayNode a = ApiServer.JSON.createArrayNode();
    items.forEach(a::add);
    return a;
  }

  /** Now, as the ISO-8601 text the app's date fields read. */
  static String now() {
    return ISO.format(Instant.now());
  }

  /** The drive services' paging: body page (from 1) and itemsPerPage, answered with totalItems. */
  static ObjectNode drivePage(Call c, List<ObjectNode> all, int perPageDefault) throws IOException {
    int perPage = (int) num(c, "itemsPerPage", perPageDefault);
    int page = (int) num(c, "page", 1);
    ObjectNode b = obj();
    b.set("items", list(Store.page(all, page, perPage <= 0 ? perPageDefault : perPage)));
    b.put("totalItems", all.size());
    return b;
  }

  /** A number of the request body, or {@code def}. */
  static long num(Call c, String field, long def) throws IOException {
    JsonNode n = c.body().get(field);
    return n == null || n.isNull() || !n.asText().matches("-?\\d+") ? def : n.asLong();
  }

  /** The first of several names the request body may carry a text under. */
  static String text(Call c, String... names) throws IOException {
    for (String n : names) {
      String v = c.text(n);
      if (v != null) return v;
    }
    return null;
  }

  /** Copies the given fields of the request body that are present onto a record. */
  static void copy(Call c, ObjectNode record, String... fields) throws IOException {
    for (String f : fields) {
      JsonNode v = c.body().get(f);
      if (v != null && !v.isNull()) record.set(f, v);
    }
  }

  /** {"url","width","height"} of a generated image served by this stand-in. */
  static ObjectNode thumb(String name, int w, int h) {
    ObjectNode t = obj();
    t.put("url", "/files/img/" + name + ".png?w=" + w + "&h=" + h);
    t.put("width", w);
    t.put("height", h);
    return t;
  }

  /** A user as the drive services name people (RelatedUser). */
  static ObjectNode relatedUser(Store.User u) {
    ObjectNode r = obj();
    r.put("id", u.id);
    r.put("name", u.name);
    r.set("thumbnail", thumb("user-" + u.id, 96, 96));
    r.put("url", "https://paint.example/users/" + u.id);
    return r;
  }

  /** A team (RelatedTeam) with its members, as seen by {@code u}. */
  static ObjectNode relatedTeam(Store store, ObjectNode team, Store.User u) {
    ObjectNode t = team.deepCopy();
    long ownerId = team.path("_ownerId").asLong();
    t.set("thumbnail", thumb("team-" + team.get("id").asLong(), 96, 96));
    t.put("url", "https://paint.example/teams/" + team.get("id").asLong());
    // a team's "_quotaBytes" (none: no limit) is its plan's storage; the files kept over it lock new work
    boolean over = team.has("_quotaBytes") && usage(store, team.get("id").asLong()) > team.get("_quotaBytes").asLong();
    t.put("isStorageQuotaExceeded", over);
    t.put("isStorageQuotaWarning", over);
    t.put("requesterPermission", u != null && u.id == ownerId ? "owner" : "reader");
    t.put("requesterPermissionSuspended", false);
    t.put("storageUsageBytes", usage(store, team.get("id").asLong()));
    ArrayNode members = t.putArray("members");
    Store.User owner = store.user(ownerId);
    if (owner != null) {
      ObjectNode m = obj();
      m.put("id", owner.id);
      m.put("name", owner.name);
      m.set("thumbnail", thumb("user-" + owner.id, 96, 96));
      m.put("permission", "owner");
      members.add(m);
    }
    return t;
  }

  /** The team {@code teamId}, which {@code u} must own. */
  static ObjectNode ownTeam(Call c, Store.User u, long teamId) {
    ObjectNode team = c.store.get("teams", teamId);
    if (team.path("_ownerId").asLong() != u.id) {
      throw new ApiError(403, "E000403", "You have no permission for this team.");
    }
    return team;
  }

  /** Bytes kept for the files of a team's artworks. */
  static long usage(Store store, long teamId) {
    long n = 0;
    for (ObjectNode v : store.table("versions").values()) {
      if (v.path("_teamId").asLong() == teamId) {
        n += v.path("sourceFile").path("size").asLong() + v.path("exportFile").path("size").asLong();
      }
    }
    return n;
  }

  static long usage(Store store, Store.User u) {
    return usage(store, u.primaryTeamId);
  }

  static ApiError notFound(String what) {
    return new ApiError(404, "E000404", what + " was not found.");
  }
}
