/*
 * drive-api materials of the API stand-in (part of the stand-in for the maker's server): the
 * official material groups, tiles, tones, items and brushes (from seed.json), and the user's
 * stored preferences (palette colours, chosen materials, brush sets), read and written.
 */
package com.brivoro.apistub;

import static com.brivoro.apistub.Routes.list;
import static com.brivoro.apistub.Routes.notFound;
import static com.brivoro.apistub.Routes.obj;

import com.brivoro.apistub.ApiServer.Call;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class MaterialRoutes {
  private MaterialRoutes() {}

  static final String D = "/drive-api/v1";
  /** The team the official materials belong to. */
  static final long OFFICIAL_TEAM = 1;

  static void register(ApiServer s) {
    s.route("*", D + "/official_material_groups/(tile|tone|item|brush)(?:es|s)/", c -> {
      List<ObjectNode> groups = c.store.find("official_material_groups", g -> g.path("_type").asText().equals(c.group(1)));
      ObjectNode b = obj();
      b.set("items", list(groups));
      b.put("totalItems", groups.size());
      return b;
    });
    s.route("*", D + "/materials/brushes/_list_all/", c -> {
      List<ObjectNode> all = new ArrayList<>();
      for (ObjectNode m : materials(c, "brush")) {
        ObjectNode v = view(m);
        ObjectNode locales = v.putObject("locales");
        for (String lang : new String[] {"en", "es", "ja", "ko", "ru", "zh_CN", "zh_TW"}) {
          ObjectNode l = locales.putObject(lang);
          l.put("name", m.path("title").asText());
          l.put("description", m.path("description").asText());
        }
        all.add(v);
      }
      ObjectNode b = obj();
      b.set("items", list(all));
      b.put("totalItems", all.size());
      return b;
    });
    s.route("*", D + "/materials/(tile|tone|item|brush)(?:es|s)/", c -> {
      List<ObjectNode> all = new ArrayList<>();
      for (ObjectNode m : filter(c, materials(c, c.group(1)))) all.add(view(m));
      ObjectNode b = Routes.drivePage(c, all, 30);
      ArrayNode teams = b.putArray("relatedTeams");
      teams.add(officialTeam());
      return b;
    });
    s.route("*", D + "/materials/(tile|tone|item|brush)(?:es|s)/(\\d+)/", c -> {
      ObjectNode m = c.store.table("materials").get(c.id(2));
      if (m == null || !m.path("materialType").asText().equals(c.group(1))) throw notFound("The material");
      ObjectNode v = view(m);
      v.set("owner", officialTeam());
      return v;
    });

    // ---------------------------------------------------------------- preferences
    s.route("*", D + "/preferences/palettes/self/", c -> {
      ObjectNode pref = prefs(c.user(), "palettes");
      if (c.body().has("colors")) pref.set("colors", c.body().get("colors"));
      if (!pref.has("colors")) pref.putArray("colors");
      return pref;
    });
    s.route("*", D + "/preferences/materials/self/", c -> {
      ObjectNode pref = prefs(c.user(), "materials");
      for (String k : new String[] {"items", "tiles", "tones"}) {
        if (c.body().has(k)) pref.set(k, c.body().get(k));
        if (!pref.has(k)) pref.putObject(k).putArray("materials");
      }
      return pref;
    });
    s.route("*", D + "/preferences/alpacabrushes/self/", c -> {
      ObjectNode pref = prefs(c.user(), "alpacabrushes");
      for (String k : new String[] {"brushes", "erasers", "groups"}) {
        if (c.body().has(k)) pref.set(k, c.body().get(k));
      }
      if (!pref.has("brushes")) pref.setAll(defaults(c));
      return pref;
    });
    s.route("*", D + "/preferences/alpacabrushes/default/", c -> defaults(c));
  }

  static List<ObjectNode> materials(Call c, String type) {
    return c.store.find("materials", m -> m.path("materialType").asText().equals(type));
  }

  /** The list filters the app sends: groups, ids, a keyword. */
  static List<ObjectNode> filter(Call c, List<ObjectNode> all) throws IOException {
    List<Long> groups = longs(c.body().get("officialMaterialGroupFilters"));
    List<Long> ids = longs(c.body().get("idFilters"));
    String keyword = c.text("keyword");
    List<ObjectNode> out = new ArrayList<>();
    for (ObjectNode m : all) {
      if (!groups.isEmpty() && !groups.contains(m.path("officialMaterialGroupId").asLong())) continue;
      if (!ids.isEmpty() && !ids.contains(m.path("id").asLong())) continue;
      if (keyword != null && !keyword.isBlank() && !m.path("title").asText().toLowerCase().contains(keyword.toLowerCase())) continue;
      out.add(m);
    }
    return out;
  }

  static List<Long> longs(JsonNode n) {
    List<Long> out = new ArrayList<>();
    if (n != null) for (JsonNode x : n) out.add(x.asLong());
    return out;
  }

  /** A seeded material with the fields every material answer has. */
  static ObjectNode view(ObjectNode m) {
    ObjectNode v = m.deepCopy();
    v.put("ownerId", OFFICIAL_TEAM);
    v.put("isOfficial", true);
    v.put("requesterCanUse", true);
    if (!v.has("needAuthzWithSubscr")) v.put("needAuthzWithSubscr", false);
    v.put("usability", "authorized");
    v.put("visibility", "public");
    v.put("requesterPermission", "reader");
    if (!v.has("materialTitle")) v.set("materialTitle", m.get("title"));
    if (!v.has("thumbnail")) v.set("thumbnail", Routes.thumb(m.path("materialType").asText() + "-" + m.path("id").asLong(), 128, 128));
    if (!v.has("file")) {
      ObjectNode f = v.putObject("file");
      f.put("contentType", "image/png");
      f.put("uuid", "material-" + m.path("id").asLong());
      f.put("url", "/files/img/" + m.path("materialType").asText() + "-" + m.path("id").asLong() + ".png?w=256&h=256");
      f.put("width", 256);
      f.put("height", 256);
      f.put("dpi", 350);
      f.put("numberOfLayers", 1);
      f.put("colorMode", "rgba32");
    }
    return v;
  }

  static ObjectNode officialTeam() {
    ObjectNode t = obj();
    t.put("id", OFFICIAL_TEAM);
    t.put("name", "Brivoro Paint");
    t.put("description", "Official materials");
    t.set("thumbnail", Routes.thumb("team-official", 96, 96));
    t.put("url", "https://paint.example/materials/");
    return t;
  }

  static ObjectNode prefs(Store.User u, String name) {
    JsonNode p = u.preferences.get(name);
    return p instanceof ObjectNode ? (ObjectNode) p : u.preferences.putObject(name);
  }

  /** The preset brush set: the default settings of the official brushes. */
  static ObjectNode defaults(Call c) {
    ObjectNode b = obj();
    ArrayNode brushes = b.putArray("brushes"), erasers = b.putArray("erasers");
    for (ObjectNode m : materials(c, "brush")) {
      ObjectNode set = m.path("defaultSettings").deepCopy();
      set.put("artworkId", m.get("id").asLong());
      ("eraser".equals(set.path("type").asText()) ? erasers : brushes).add(set);
    }
    ObjectNode group = b.putArray("groups").addObject();
    group.put("name", "Basic");
    group.set("brushes", brushes.deepCopy());
    return b;
  }
}
