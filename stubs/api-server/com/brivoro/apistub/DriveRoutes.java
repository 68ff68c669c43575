/*
 * drive-api of the API stand-in (part of the stand-in for the maker's server): teams, the artwork
 * list, illustrations and comics with their pages (items), versions with their uploaded files,
 * publishing to the works site, and canvas annotations with their comments.
 */
package com.brivoro.apistub;

import static com.brivoro.apistub.Routes.list;
import static com.brivoro.apistub.Routes.notFound;
import static com.brivoro.apistub.Routes.now;
import static com.brivoro.apistub.Routes.num;
import static com.brivoro.apistub.Routes.obj;

import com.brivoro.apistub.ApiServer.ApiError;
import com.brivoro.apistub.ApiServer.Call;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class DriveRoutes {
  private DriveRoutes() {}

  static final String D = "/drive-api/v1";
  static final String[] COMIC_FIELDS = {"title", "description", "pageProgressionDirection",
      "defaultInnerFrameWidth", "defaultInnerFrameHeight", "defaultOuterFrameWidth",
      "defaultOuterFrameHeight", "renditionOrientation", "defaultColorModeCover", "bookbindingType",
      "renditionLayout", "coverSourceType", "defaultColorMode", "defaultSpineWidth", "defaultUnit",
      "defaultWidth", "defaultHeight", "defaultBleedWidth", "defaultRenditionFirstPageSpread",
      "defaultDPICover", "defaultDPI", "renditionSpread", "defaultBackgroundColor"};
  static final String[] ITEM_FIELDS = {"title", "description", "comicItemType", "pageNumber",
      "renditionPageSpread", "colorMode"};

  static void register(ApiServer s) {
    s.route("*", D + "/teams/", c -> {
      Store.User u = c.user();
      List<ObjectNode> teams = new ArrayList<>();
      for (ObjectNode t : c.store.find("teams", t -> t.path("_ownerId").asLong() == u.id)) {
        teams.add(Routes.relatedTeam(c.store, t, u));
      }
      ObjectNode b = obj();
      b.set("items", list(teams));
      b.put("totalItems", teams.size());
      return b;
    });
    s.route("*", D + "/artworks/", DriveRoutes::artworks);

    // ---------------------------------------------------------------- illustrations
    s.route("*", D + "/illustrations/_create/", c -> {
      Store.User u = c.user();
      long teamId = teamOf(c, u);
      ObjectNode a = newArtwork(u, teamId, "illustration", Routes.text(c, "title", "name"));
      Routes.copy(c, a, "description", "colorMode", "copyfromId");
      if (!a.has("colorMode")) a.put("colorMode", "rgba32");
      c.store.insert("illustrations", a);
      long from = num(c, "copyfromId", 0);
      if (from > 0) copyVersion(c, "illustration:" + from, a, "illustration:" + a.get("id").asLong());
      return detail(c, a, u);
    });
    s.route("*", D + "/illustrations/(\\d+)/", c -> detail(c, artwork(c, "illustrations", c.id(1)), c.user()));
    s.route("*", D + "/illustrations/(\\d+)/_update/", c -> {
      ObjectNode a = artwork(c, "illustrations", c.id(1));
      Routes.copy(c, a, "title", "description", "colorMode");
      touch(a, c.user());
      return detail(c, a, c.user());
    });
    s.route("*", D + "/illustrations/(\\d+)/_delete/", c -> {
      artwork(c, "illustrations", c.id(1));
      c.store.remove("illustrations", c.id(1));
      c.store.table("versions").values().removeIf(v -> v.path("_artwork").asText().equals("illustration:" + c.id(1)));
      return obj();
    });
    s.route("*", D + "/illustrations/(\\d+)/_publish/", c ->
        publish(c, artwork(c, "illustrations", c.id(1)), "illustration:" + c.id(1)));
    versions(s, D + "/illustrations/(\\d+)", "illustrations");

    // ---------------------------------------------------------------- comics
    s.route("*", D + "/comics/_create/", c -> {
      Store.User u = c.user();
      ObjectNode a = newArtwork(u, teamOf(c, u), "comic", Routes.text(c, "title", "name"));
      a.put("pageProgressionDirection", "rtl");
      a.put("renditionLayout", "pre-paginated");
      a.put("renditionOrientation", "auto");
      a.put("renditionSpread", "auto");
      a.put("defaultRenditionFirstPageSpread", "auto");
      a.put("defaultColorMode", "rgba32");
      a.put("defaultColorModeCover", "rgba32");
      a.put("defaultUnit", "px");
      a.put("defaultWidth", 1240);
      a.put("defaultHeight", 1754);
      a.put("defaultDPI", 350);
      a.put("defaultDPICover", 350);
      a.put("defaultBleedWidth", 0);
      a.put("defaultBackgroundColor", "#ffffff");
      Routes.copy(c, a, COMIC_FIELDS);
      Routes.copy(c, a, "copyfromId");
      return comicDetail(c, c.store.insert("comics", a), u);
    });
    s.route("*", D + "/comics/(\\d+)/", c -> comicDetail(c, artwork(c, "comics", c.id(1)), c.user()));
    s.route("*", D + "/comics/(\\d+)/_update/", c -> {
      ObjectNode a = artwork(c, "comics", c.id(1));
      Routes.copy(c, a, COMIC_FIELDS);
      touch(a, c.user());
      return comicDetail(c, a, c.user());
    });
    s.route("*", D + "/comics/(\\d+)/_delete/", c -> {
      artwork(c, "comics", c.id(1));
      c.store.remove("comics", c.id(1));
      for (ObjectNode item : items(c, c.id(1))) c.store.remove("comicitems", item.get("id").asLong());
      return obj();
    });
    s.route("*", D + "/comics/(\\d+)/_publish/", c -> {
      ObjectNode comic = artwork(c, "comics", c.id(1));
      List<ObjectNode> pages = items(c, c.id(1));
      return publish(c, comic, pages.isEmpty() ? "" : "comicitem:" + pages.get(0).get("id").asLong());
    });
    s.route("*", D + "/comics/(\\d+)/items/", c -> {
      ObjectNode comic = artwork(c, "comics", c.id(1));
      List<ObjectNode> out = new ArrayList<>();
      for (ObjectNode item : items(c, c.id(1))) out.add(view(c, item, c.user()));
      ObjectNode b = Routes.drivePage(c, out, 1000);
      b.set("relatedUsers", relatedUsers(c, comic));
      return b;
    });
    s.route("*", D + "/comics/(\\d+)/items/_create/", c -> {
      Store.User u = c.user();
      ObjectNode comic = artwork(c, "comics", c.id(1));
      ObjectNode item = newArtwork(u, comic.get("ownerId").asLong(), "comicitem", c.text("title"));
      item.put("_comicId", c.id(1));
      item.put("comicItemType", "page");
      item.put("colorMode", comic.path("defaultColorMode").asText("rgba32"));
      Routes.copy(c, item, ITEM_FIELDS);
      String kind = c.text("type");
      if (kind != null && kind.matches("cover\\d*|page|nonpage|spine")) item.put("comicItemType", kind);
      List<ObjectNode> pages = items(c, c.id(1));
      long before = num(c, "insertBefore", 0);
      int at = pages.size();
      for (int i = 0; i < pages.size(); i++) if (pages.get(i).get("id").asLong() == before) at = i;
      pages.add(at, c.store.insert("comicitems", item));
      renumber(pages);
      long from = num(c, "copyfromId", 0);
      if (from > 0) copyVersion(c, "comicitem:" + from, item, "comicitem:" + item.get("id").asLong());
      return itemDetail(c, item, u);
    });
    s.route("*", D + "/comics/(\\d+)/items/_reorder/", c -> {
      artwork(c, "comics", c.id(1));
      JsonNode ids = c.body().has("ordered") ? c.body().get("ordered") : c.body().get("ids");
      List<ObjectNode> pages = items(c, c.id(1)), ordered = new ArrayList<>();
      if (ids != null) for (JsonNode id : ids) {
        ObjectNode p = c.store.table("comicitems").get(id.asLong());
        if (p != null && pages.remove(p)) ordered.add(p);
      }
      ordered.addAll(pages);
      renumber(ordered);
      return obj();
    });
    s.route("*", D + "/comics/(\\d+)/items/(\\d+)/", c -> itemDetail(c, item(c), c.user()));
    s.route("*", D + "/comics/(\\d+)/items/(\\d+)/_update/", c -> {
      ObjectNode item = item(c);
      Routes.copy(c, item, ITEM_FIELDS);
      touch(item, c.user());
      return itemDetail(c, item, c.user());
    });
    s.route("*", D + "/comics/(\\d+)/items/(\\d+)/_delete/", c -> {
      item(c);
      c.store.remove("comicitems", c.id(2));
      renumber(items(c, c.id(1)));
      return obj();
    });
    versions(s, D + "/comics/(\\d+)/items/(\\d+)", "comicitems");

    annotations(s);
  }

  // ------------------------------------------------------------------ artworks

  static ObjectNode artworks(Call c) throws IOException {
    Store.User u = c.user();
    List<Long> teams = new ArrayList<>();
    JsonNode owners = c.body().get("ownerFilters");
    if (owners != null) for (JsonNode o : owners) teams.add(o.asLong());
    if (num(c, "teamId", 0) > 0) teams.add(num(c, "teamId", 0));
    if (teams.isEmpty()) {
      for (ObjectNode t : c.store.find("teams", t -> t.path("_ownerId").asLong() == u.id)) teams.add(t.get("id").asLong());
    }
    List<String> types = new ArrayList<>();
    JsonNode tf = c.body().get("typeFilters");
    if (tf != null) for (JsonNode t : tf) types.add(t.asText());
    if (c.text("type") != null) types.add(c.text("type"));
    if (c.body().has("comicCategoryId")) types.add("comic");
    List<ObjectNode> all = new ArrayList<>();
    for (String table : new String[] {"illustrations", "comics"}) {
      for (ObjectNode a : c.store.table(table).values()) {
        if (teams.contains(a.get("ownerId").asLong()) && (types.isEmpty() || types.contains(a.get("type").asText()))) {
          ownTeamOf(c, a, u);
          all.add(view(c, a, u));
        }
      }
    }
    String ordering = c.text("ordering") == null ? "updatedAt__desc" : c.text("ordering");
    Comparator<ObjectNode> by = Comparator.comparing(a -> a.path(ordering.replace("__desc", "")).asText());
    all.sort(ordering.endsWith("__desc") ? by.reversed() : by);
    ObjectNode b = Routes.drivePage(c, all, 30);
    List<ObjectNode> related = new ArrayList<>();
    for (long t : teams) {
      ObjectNode team = c.store.table("teams").get(t);
      if (team != null) related.add(Routes.relatedTeam(c.store, team, u));
    }
    b.set("relatedTeams", list(related));
    ArrayNode users = b.putArray("relatedUsers");
    users.add(Routes.relatedUser(u));
    return b;
  }

  /** The team a new artwork goes to: ownerId or teamId of the request, else the user's own. */
  static long teamOf(Call c, Store.User u) throws IOException {
    long teamId = num(c, "ownerId", num(c, "teamId", u.primaryTeamId));
    Routes.ownTeam(c, u, teamId);
    return teamId;
  }

  static ObjectNode newArtwork(Store.User u, long teamId, String type, String title) {
    ObjectNode a = obj();
    a.put("title", title == null || title.isBlank() ? "Untitled" : title);
    a.put("description", "");
    a.put("type", type);
    a.put("ownerId", teamId);
    a.put("createdById", u.id);
    a.put("createdAt", now());
    touch(a, u);
    return a;
  }

  static void touch(ObjectNode a, Store.User u) {
    a.put("updatedById", u.id);
    a.put("updatedAt", now());
  }

  /** A record of {@code table} whose team the caller owns. */
  static ObjectNode artwork(Call c, String table, long id) {
    ObjectNode a = c.store.table(table).get(id);
    if (a == null) throw notFound("The work");
    ownTeamOf(c, a, c.user());
    return a;
  }

  static void ownTeamOf(Call c, ObjectNode a, Store.User u) {
    Routes.ownTeam(c, u, a.get("ownerId").asLong());
  }

  static ObjectNode item(Call c) {
    artwork(c, "comics", c.id(1));
    ObjectNode item = c.store.table("comicitems").get(c.id(2));
    if (item == null || item.path("_comicId").asLong() != c.id(1)) throw notFound("The page");
    return item;
  }

  static List<ObjectNode> items(Call c, long comicId) {
    List<ObjectNode> pages = c.store.find("comicitems", i -> i.path("_comicId").asLong() == comicId);
    pages.sort(Comparator.comparingLong(i -> i.path("ordering").asLong()));
    return pages;
  }

  static void renumber(List<ObjectNode> pages) {
    int n = 1;
    for (ObjectNode p : pages) {
      p.put("ordering", n);
      p.put("pageNumber", n++);
    }
  }

  static String key(ObjectNode a) {
    return ("comicitem".equals(a.path("type").asText()) ? "comicitem:" : a.get("type").asText() + ":") + a.get("id").asLong();
  }

  /** An artwork as the lists show it: its thumbnail, the caller's permission, annotation counts. */
  static ObjectNode view(Call c, ObjectNode a, Store.User u) {
    ObjectNode v = a.deepCopy();
    v.put("requesterPermission", "owner");
    ObjectNode applied = applied(c, key(a));
    if (applied != null) {
      v.set("thumbnail", applied.get("thumbnail"));
      v.set("appliedAt", applied.get("appliedAt"));
      v.set("appliedById", applied.get("appliedById"));
    } else {
      v.set("thumbnail", Routes.thumb(a.get("type").asText() + "-" + a.get("id").asLong(), 256, 256));
    }
    if (!"comic".equals(a.path("type").asText())) {
      List<ObjectNode> notes = c.store.find("annotations", n -> n.path("artworkId").asLong() == a.get("id").asLong());
      long unread = notes.stream().filter(n -> !n.hasNonNull("requesterReadAt")).count();
      v.put("requesterNumberOfUnreadAnnotations", unread);
      if (!notes.isEmpty()) v.set("lastAnnotatedAt", notes.get(notes.size() - 1).get("createdAt"));
    }
    return v;
  }

  static ArrayNode relatedUsers(Call c, ObjectNode a) {
    ArrayNode users = ApiServer.JSON.createArrayNode();
    Store.User owner = c.store.user(a.path("createdById").asLong());
    if (owner != null) users.add(Routes.relatedUser(owner));
    return users;
  }

  static ObjectNode detail(Call c, ObjectNode a, Store.User u) {
    ObjectNode v = view(c, a, u);
    ObjectNode applied = applied(c, key(a)), latest = latest(c, key(a));
    if (applied != null) v.set("appliedVersion", version(applied));
    if (latest != null) v.set("latestVersion", version(latest));
    v.set("relatedUsers", relatedUsers(c, a));
    v.set("relatedTeam", Routes.relatedTeam(c.store, c.store.get("teams", a.get("ownerId").asLong()), u));
    return v;
  }

  static ObjectNode comicDetail(Call c, ObjectNode a, Store.User u) {
    ObjectNode v = detail(c, a, u);
    List<ObjectNode> pages = items(c, a.get("id").asLong());
    if (!pages.isEmpty()) v.set("thumbnail", view(c, pages.get(0), u).get("thumbnail"));
    return v;
  }

  static ObjectNode itemDetail(Call c, ObjectNode item, Store.User u) {
    return detail(c, item, u);
  }

  // ------------------------------------------------------------------ versions

  static List<ObjectNode> versionsOf(Call c, String artworkKey) {
    List<ObjectNode> vs = c.store.find("versions", v -> v.path("_artwork").asText().equals(artworkKey));
    vs.sort(Comparator.comparingLong(v -> v.path("versionNumber").asLong()));
    return vs;
  }

  static ObjectNode applied(Call c, String artworkKey) {
    for (ObjectNode v : versionsOf(c, artworkKey)) if (v.path("_applied").asBoolean()) return v;
    return null;
  }

  static ObjectNode latest(Call c, String artworkKey) {
    List<ObjectNode> vs = versionsOf(c, artworkKey);
    for (int i = vs.size() - 1; i >= 0; i--) if ("ready".equals(vs.get(i).path("status").asText())) return vs.get(i);
    return null;
  }

  /** Version (with createdById/appliedById), as lists and artwork details carry it. */
  static ObjectNode version(ObjectNode v) {
    ObjectNode o = v.deepCopy();
    o.remove("id");
    o.put("isOldVersionLocked", false);
    o.put("isStorageQuotaExceeded", false);
    return o;
  }

  /** VersionDetail (with createdBy/appliedBy users). */
  static ObjectNode versionDetail(Call c, ObjectNode v) {
    ObjectNode o = v.deepCopy();
    o.remove("id");
    Store.User by = c.store.user(v.path("createdById").asLong());
    if (by != null) o.set("createdBy", Routes.relatedUser(by));
    Store.User ap = c.store.user(v.path("appliedById").asLong());
    if (ap != null) o.set("appliedBy", Routes.relatedUser(ap));
    o.remove("createdById");
    o.remove("appliedById");
    return o;
  }

  static ObjectNode versionOf(Call c, String artworkKey, long number) {
    for (ObjectNode v : versionsOf(c, artworkKey)) if (v.path("versionNumber").asLong() == number) return v;
    throw notFound("The version");
  }

  static void apply(Call c, String artworkKey, ObjectNode v, Store.User u) {
    for (ObjectNode o : versionsOf(c, artworkKey)) o.remove("_applied");
    v.put("_applied", true);
    v.put("appliedAt", now());
    v.put("appliedById", u.id);
  }

  /** An upload target for one file of a version (the form fields of an S3-style POST). */
  static ObjectNode uploadInfo(Call c, String uuid) {
    ObjectNode info = obj();
    info.put("url", c.base() + "/uploads/" + uuid);
    info.put("uuid", uuid);
    info.put("filePropertyName", "file");
    ObjectNode form = info.putObject("formData");
    form.put("AWSAccessKeyId", "stand-in");
    form.put("key", uuid);
    form.put("policy", "stand-in");
    form.put("success_action_status", "201");
    form.put("signature", "stand-in");
    return info;
  }

  /** The file an upload left, with the stat the app sent when it asked for the upload. */
  static ObjectNode file(Call c, String uuid, JsonNode stat) {
    byte[] bytes = uuid == null ? null : c.store.files.get(uuid);
    if (bytes == null) throw new ApiError(400, "E200001", "The file has not been uploaded.");
    ObjectNode f = stat instanceof ObjectNode ? ((ObjectNode) stat).deepCopy() : obj();
    f.put("uuid", uuid);
    f.put("url", "/files/" + uuid);
    f.put("size", bytes.length);
    try {
      f.put("md5", String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes))));
    } catch (java.security.NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
    if (!f.has("contentType")) f.put("contentType", "image/vnd.firealpaca");
    return f;
  }

  /** The version routes of an illustration or a comic page, under {@code base}. */
  static void versions(ApiServer s, String base, String table) {
    s.route("*", base + "/versions/", c -> {
      String key = versionsKey(c, table);
      List<ObjectNode> out = new ArrayList<>();
      for (ObjectNode v : versionsOf(c, key)) out.add(version(v));
      java.util.Collections.reverse(out);
      ObjectNode b = Routes.drivePage(c, out, 100);
      b.set("relatedUsers", relatedUsers(c, artworkOf(c, table)));
      return b;
    });
    s.route("*", base + "/versions/_create/", c -> {
      Store.User u = c.user();
      String key = versionsKey(c, table);
      ObjectNode a = artworkOf(c, table);
      List<ObjectNode> vs = versionsOf(c, key);
      ObjectNode v = obj();
      v.put("_artwork", key);
      v.put("_teamId", a.get("ownerId").asLong());
      v.put("versionNumber", vs.isEmpty() ? 1 : vs.get(vs.size() - 1).get("versionNumber").asLong() + 1);
      Routes.copy(c, v, "comment", "isAuto", "parentVersionNumber");
      v.put("status", "processing");
      v.put("isLoaded", false);
      v.put("createdById", u.id);
      v.put("createdAt", now());
      v.set("_sourceStat", c.body().get("sourceFileStat"));
      v.set("_exportStat", c.body().get("exportFileStat"));
      v.put("_sourceUpload", UUID.randomUUID().toString());
      v.put("_exportUpload", UUID.randomUUID().toString());
      c.store.insert("versions", v);
      ObjectNode out = versionDetail(c, v);
      out.set("sourceFileUploadInfo", uploadInfo(c, v.get("_sourceUpload").asText()));
      if (c.body().hasNonNull("exportFileStat")) out.set("exportFileUploadInfo", uploadInfo(c, v.get("_exportUpload").asText()));
      return out;
    });
    s.route("*", base + "/versions/(\\d+)/_create_completed/", c -> {
      Store.User u = c.user();
      String key = versionsKey(c, table);
      ObjectNode v = versionOf(c, key, c.id(c.match.groupCount()));
      String src = Routes.text(c, "sourceFileUploadUUID", "sourceFileUploadUuid", "uuid");
      if (src == null) src = v.get("_sourceUpload").asText();
      v.set("sourceFile", file(c, src, v.get("_sourceStat")));
      String exp = Routes.text(c, "exportFileUploadUUID", "exportFileUploadUuid");
      if (exp != null) v.set("exportFile", file(c, exp, v.get("_exportStat")));
      v.put("status", "ready");
      v.put("isLoaded", true);
      String shot = exp != null ? "/files/" + exp : null;
      ObjectNode t = Routes.thumb(key.replace(':', '-') + "-v" + v.get("versionNumber").asLong(), 256, 256);
      if (shot != null && "image/png".equals(v.path("exportFile").path("contentType").asText())) t.put("url", shot);
      v.set("thumbnail", t);
      JsonNode with = c.body().get("withApply");
      if (with == null || with.asBoolean() || applied(c, key) == null) apply(c, key, v, u);
      touch(artworkOf(c, table), u);
      return versionDetail(c, v);
    });
    s.route("*", base + "/versions/(\\d+)/", c ->
        versionDetail(c, versionOf(c, versionsKey(c, table), c.id(c.match.groupCount()))));
    s.route("*", base + "/versions/(\\d+)/_apply/", c -> {
      String key = versionsKey(c, table);
      ObjectNode v = versionOf(c, key, c.id(c.match.groupCount()));
      if (!"ready".equals(v.path("status").asText())) throw new ApiError(409, "E200002", "This version isn't ready.");
      apply(c, key, v, c.user());
      touch(artworkOf(c, table), c.user());
      return versionDetail(c, v);
    });
    s.route("*", base + "/versions/(\\d+)/_delete/", c -> {
      String key = versionsKey(c, table);
      ObjectNode v = versionOf(c, key, c.id(c.match.groupCount()));
      if (v.path("_applied").asBoolean()) throw new ApiError(409, "E200003", "The version in use can't be deleted.");
      c.store.remove("versions", v.get("id").asLong());
      return obj();
    });
  }

  static ObjectNode artworkOf(Call c, String table) {
    return table.equals("comicitems") ? item(c) : artwork(c, table, c.id(1));
  }

  static String versionsKey(Call c, String table) {
    return key(artworkOf(c, table));
  }

  /** Gives a new artwork the applied version of the one it copies (the same stored files). */
  static void copyVersion(Call c, String fromKey, ObjectNode to, String toKey) {
    ObjectNode v = applied(c, fromKey);
    if (v == null) return;
    ObjectNode copy = v.deepCopy();
    copy.remove("id");
    copy.put("_artwork", toKey);
    copy.put("_teamId", to.get("ownerId").asLong());
    copy.put("versionNumber", 1);
    c.store.insert("versions", copy);
  }

  // ------------------------------------------------------------------ publish

  /** Puts the artwork's applied picture on the works site (pub-api illusts) and links to it. */
  static ObjectNode publish(Call c, ObjectNode a, String pictureKey) throws IOException {
    Store.User u = c.user();
    ObjectNode v = pictureKey.isEmpty() ? null : applied(c, pictureKey);
    if (v == null) throw new ApiError(400, "E200004", "Please save the work to the cloud before publishing it.");
    String image = v.path("exportFile").hasNonNull("uuid") ? "/files/" + v.path("exportFile").path("uuid").asText()
        : v.path("thumbnail").path("url").asText();
    ObjectNode work = PubRoutes.newWork(c, u, a.path("title").asText(), image, a.get("type").asText());
    String contest = c.text("contestMasterCode");
    if (contest != null) {
      // An entry to a contest carries the contest's tag.
      ObjectNode tag = ((ArrayNode) work.get("tags")).addObject();
      tag.put("id", contest);
      tag.put("label", contest);
      tag.put("tag_lock_flag", "1");
    }
    a.put("contentId", work.get("id").asText());
    ObjectNode b = obj();
    b.put("contentId", work.get("id").asText());
    b.put("url", work.get("url").asText());
    return b;
  }

  // ------------------------------------------------------------------ annotations

  static void annotations(ApiServer s) {
    String A = D + "/annotations/(\\d+)";
    s.route("*", A + "/", c -> {
      ObjectNode art = annotated(c, c.id(1));
      long version = num(c, "versionNumber", 0);
      List<ObjectNode> notes = c.store.find("annotations", n -> n.path("artworkId").asLong() == c.id(1)
          && (version == 0 || n.path("versionNumber").asLong() == version));
      ObjectNode b = Routes.drivePage(c, notes, 100);
      ArrayNode users = b.putArray("relatedUsers");
      for (Store.User u : c.store.users.values()) {
        boolean wrote = u.id == art.path("createdById").asLong();
        for (ObjectNode n : notes) {
          wrote |= n.path("createdById").asLong() == u.id;
          for (JsonNode m : n.path("comments")) wrote |= m.path("authorId").asLong() == u.id;
        }
        if (wrote) users.add(Routes.relatedUser(u));
      }
      return b;
    });
    s.route("*", A + "/_create/", c -> {
      Store.User u = c.user();
      ObjectNode art = annotated(c, c.id(1));
      ObjectNode n = obj();
      n.put("artworkId", c.id(1));
      ObjectNode v = latest(c, key(art));
      long version = num(c, "versionNumber", v == null ? 0 : v.get("versionNumber").asLong());
      if (version > 0) n.put("versionNumber", version);
      n.put("x", c.body().has("x") ? c.body().get("x").asDouble() : c.body().path("positionX").asDouble());
      n.put("y", c.body().has("y") ? c.body().get("y").asDouble() : c.body().path("positionY").asDouble());
      n.put("createdById", u.id);
      n.put("createdAt", now());
      n.put("requesterReadAt", now());
      n.putArray("comments");
      c.store.insert("annotations", n);
      addComment(c, n, u);
      return n;
    });
    s.route("*", A + "/(\\d+)/_delete/", c -> {
      annotation(c);
      c.store.remove("annotations", c.id(2));
      return obj();
    });
    s.route("*", A + "/(\\d+)/_inactivate/", c -> {
      ObjectNode n = annotation(c);
      n.put("inactivatedById", c.user().id);
      n.put("inactivatedAt", now());
      return n;
    });
    s.route("*", A + "/(\\d+)/_reactivate/", c -> {
      ObjectNode n = annotation(c);
      n.remove("inactivatedById");
      n.remove("inactivatedAt");
      return n;
    });
    s.route("*", A + "/(\\d+)/_mark/", c -> {
      annotation(c).put("requesterReadAt", now());
      return obj();
    });
    s.route("*", A + "/_mark/", c -> {
      annotated(c, c.id(1));
      for (ObjectNode n : c.store.find("annotations", n -> n.path("artworkId").asLong() == c.id(1))) n.put("requesterReadAt", now());
      return obj();
    });
    s.route("*", A + "/(\\d+)/comments/_create/", c -> {
      ObjectNode n = annotation(c);
      addComment(c, n, c.user());
      return n;
    });
    s.route("*", A + "/(\\d+)/comments/(\\d+)/_delete/", c -> {
      ObjectNode n = annotation(c);
      ArrayNode comments = (ArrayNode) n.get("comments");
      for (int i = 0; i < comments.size(); i++) {
        if (comments.get(i).path("id").asLong() == c.id(3)) {
          if (comments.get(i).path("authorId").asLong() != c.user().id) {
            throw new ApiError(403, "E000403", "You can delete only your own comments.");
          }
          comments.remove(i);
          return n;
        }
      }
      throw notFound("The comment");
    });
  }

  /** The illustration or comic page {@code id} that annotations are written on. */
  static ObjectNode annotated(Call c, long id) {
    ObjectNode a = c.store.table("illustrations").get(id);
    if (a == null) a = c.store.table("comicitems").get(id);
    if (a == null) throw notFound("The work");
    ownTeamOf(c, a, c.user());
    return a;
  }

  static ObjectNode annotation(Call c) {
    annotated(c, c.id(1));
    ObjectNode n = c.store.table("annotations").get(c.id(2));
    if (n == null || n.path("artworkId").asLong() != c.id(1)) throw notFound("The comment");
    return n;
  }

  static void addComment(Call c, ObjectNode n, Store.User u) throws IOException {
    String text = Routes.text(c, "comment", "text", "message");
    if (text == null || text.isBlank()) return;
    ObjectNode m = obj();
    m.put("id", c.store.nextId());
    m.put("authorId", u.id);
    m.put("comment", text);
    m.put("createdAt", now());
    m.put("updatedAt", now());
    ((ArrayNode) n.get("comments")).add(m);
    n.put("lastCommentedAt", now());
  }
}
