/*
 * pub-api of the API stand-in (part of the stand-in for the maker's server): the works site.
 * Works (illusts) with search tags, comments and stamps, users with follows and followers,
 * favourites and view histories, contests, announcements, the paint library (books, pages, model
 * files) and the login screen's infos. Public content comes from seed.json; the works site speaks
 * snake_case, as the app's pub response classes read it.
 */
package com.brivoro.apistub;

import static com.brivoro.apistub.Routes.list;
import static com.brivoro.apistub.Routes.notFound;
import static com.brivoro.apistub.Routes.now;
import static com.brivoro.apistub.Routes.obj;

import com.brivoro.apistub.ApiServer.ApiError;
import com.brivoro.apistub.ApiServer.Call;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PubRoutes {
  private PubRoutes() {}

  static final String P = "/pub-api/v1";

  static void register(ApiServer s) {
    userContent(s);
    s.route("*", P + "/announces/", c -> {
      ObjectNode b = obj();
      b.set("announces", list(c.store.find("announces", r -> true)));
      return b;
    });
    s.route("*", P + "/app_screen_infos/auth/", c -> c.store.get("app_screen_infos", 1).deepCopy().without("id"));
    s.route("*", P + "/contests/", c -> {
      Store.User u = viewer(c);
      List<ObjectNode> out = new ArrayList<>();
      for (ObjectNode contest : c.store.find("contests", r -> true)) {
        ObjectNode v = contest.deepCopy();
        v.remove("id");
        v.put("isWatched", u != null && watched(c, u, contest) != null);
        out.add(v);
      }
      ObjectNode b = obj();
      b.set("contests", list(out));
      return b;
    });
    s.route("*", P + "/contests/([\\w-]+)/watch/", c -> {
      Store.User u = c.user();
      List<ObjectNode> found = c.store.find("contests", r -> r.path("contestMasterCode").asText().equals(c.group(1)));
      if (found.isEmpty()) throw notFound("The contest");
      ObjectNode w = watched(c, u, found.get(0));
      if (c.method.equals("DELETE")) {
        if (w != null) c.store.remove("watches", w.get("id").asLong());
      } else if (w == null) {
        ObjectNode n = obj();
        n.put("_userId", u.id);
        n.put("_code", c.group(1));
        c.store.insert("watches", n);
      }
      return obj();
    });

    // ---------------------------------------------------------------- works
    s.route("*", P + "/illust_search_view/", c -> {
      List<ObjectNode> tags = new ArrayList<>();
      List<String> seen = new ArrayList<>();
      for (ObjectNode w : c.store.find("illusts", r -> true)) {
        for (JsonNode t : w.path("tags")) {
          if (!seen.contains(t.path("label").asText())) {
            seen.add(t.path("label").asText());
            tags.add((ObjectNode) t);
          }
        }
      }
      ObjectNode b = obj();
      b.set("tags", list(tags));
      return b;
    });
    s.route("*", P + "/illusts/", c -> {
      String f = c.query.get("f"), id = c.query.get("id"), q = c.query.get("q");
      if (q == null) q = c.query.get("kw"); // the app's keyword search: f=kw&kw=...
      String tag = c.query.get("tag");
      List<ObjectNode> all = new ArrayList<>();
      Store.User u = viewer(c);
      for (ObjectNode w : c.store.find("illusts", r -> true)) {
        if ("us".equals(f) && id != null && !w.path("author").path("id").asText().equals(id)) continue;
        if ("fv".equals(f) && (u == null || favorite(c, u, w) == null)) continue;
        if ("tg".equals(f) && id != null && !w.path("tags").toString().contains("\"id\":\"" + id + "\"")) continue;
        String find = tag != null ? tag : q;
        if (find != null && !find.isBlank() && !w.path("title").asText().contains(find)
            && !w.path("tags").toString().contains("\"" + find + "\"")) continue;
        all.add(content(c, w, u));
      }
      Collections.reverse(all);
      int perPage = Math.max(1, c.intQuery("per_page", 48));
      int page = Math.max(1, c.intQuery("page", 1));
      ObjectNode b = obj();
      b.set("contents", list(Store.page(all, page, perPage)));
      b.put("count", all.size());
      b.put("page", page);
      b.put("num_pages", Math.max(1, (all.size() + perPage - 1) / perPage));
      return b;
    });
    s.route("*", P + "/illusts/(\\d+)/", c -> {
      ObjectNode b = obj();
      b.set("content", content(c, work(c), viewer(c)));
      return b;
    });
    s.route("*", P + "/illusts/(\\d+)/comments/", c -> {
      if (c.body().has("comment") || c.body().has("stamp_key")) return postComment(c);
      work(c);
      Store.User u = viewer(c);
      List<ObjectNode> out = new ArrayList<>();
      for (ObjectNode m : c.store.find("comments", m -> m.path("_workId").asLong() == c.id(1))) {
        ObjectNode v = m.deepCopy();
        v.put("is_deletable", u != null && (m.path("_userId").asLong() == u.id || work(c).path("_authorId").asLong() == u.id));
        out.add(v);
      }
      ObjectNode b = obj();
      b.set("comments", list(out));
      return b;
    });
  }

  /** A new comment (text or stamp) on a work; the comments path takes both the list and this. */
  static ObjectNode postComment(Call c) throws java.io.IOException {
    Store.User u = c.user();
    work(c);
    String text = c.text("comment"), stampKey = c.text("stamp_key");
    if ((text == null || text.isBlank()) && stampKey == null) throw new ApiError(400, "E700001", "Please write a comment.");
    ObjectNode m = obj();
    m.put("_workId", c.id(1));
    m.put("_userId", u.id);
    m.set("commenter", author(c, u.id));
    m.put("is_anonymity", c.body().path("anonymous").asInt() == 1);
    m.put("text", text == null ? "" : text);
    m.put("timestamp", now());
    // A comment carries the stamp as its picture ({"url","width","height"}).
    if (stampKey != null) m.set("stamp", stamp(c, stampKey).get("image"));
    c.store.insert("comments", m);
    m.put("id", m.get("id").asText());
    return obj();
  }

  /** Comments, favourites, histories, stamps, users and follows, and the paint library. */
  static void userContent(ApiServer s) {
    s.route("*", P + "/illusts/(\\d+)/comments/(\\d+)/", c -> {
      Store.User u = c.user();
      ObjectNode w = work(c);
      ObjectNode m = c.store.table("comments").get(c.id(2));
      if (m == null || m.path("_workId").asLong() != c.id(1)) throw notFound("The comment");
      if (m.path("_userId").asLong() != u.id && w.path("_authorId").asLong() != u.id) {
        throw new ApiError(403, "E000403", "You can't delete this comment.");
      }
      c.store.remove("comments", c.id(2));
      return obj();
    });
    s.route("*", P + "/favorite_products/(\\d+)/", c -> {
      Store.User u = c.user();
      ObjectNode w = work(c), fav = favorite(c, u, w);
      if (c.method.equals("DELETE")) {
        if (fav != null) c.store.remove("favorites", fav.get("id").asLong());
      } else if (fav == null) {
        ObjectNode n = obj();
        n.put("_userId", u.id);
        n.put("_workId", c.id(1));
        n.put("date", now());
        c.store.insert("favorites", n);
      }
      return obj();
    });
    s.route("*", P + "/histories/", c -> {
      Store.User u = c.user();
      JsonNode ids = c.body().get("ids");
      if (ids != null) for (JsonNode id : ids) {
        ObjectNode h = obj();
        h.put("_userId", u.id);
        h.put("_workId", id.asLong());
        h.put("date", now());
        c.store.insert("histories", h);
      }
      return obj();
    });
    s.route("*", P + "/stamps/", c -> {
      List<ObjectNode> out = new ArrayList<>();
      for (ObjectNode cat : c.store.find("stamp_categories", r -> true)) {
        ObjectNode v = obj();
        v.set("id", cat.get("key"));
        v.set("image", cat.get("image"));
        out.add(v);
      }
      ObjectNode b = obj();
      b.set("categories", list(out));
      return b;
    });
    s.route("*", P + "/stamps/([\\w-]+)/", c -> {
      for (ObjectNode cat : c.store.find("stamp_categories", r -> r.path("key").asText().equals(c.group(1)))) {
        ObjectNode b = obj();
        b.set("stamps", cat.get("stamps"));
        return b;
      }
      throw notFound("The stamps");
    });

    // ---------------------------------------------------------------- users
    s.route("*", P + "/users/(\\d+)/", c -> userInfo(c, c.id(1), viewer(c)));
    s.route("*", P + "/(?:users/(\\d+)/)?(follows|followers)/", c -> {
      Store.User me = viewer(c);
      long who = c.group(1) != null ? c.id(1) : c.user().id;
      boolean follows = c.group(2).equals("follows");
      List<ObjectNode> people = new ArrayList<>();
      for (ObjectNode f : c.store.find("follows", f -> f.path(follows ? "_from" : "_to").asLong() == who)) {
        people.add(userInfo(c, f.path(follows ? "_to" : "_from").asLong(), me));
      }
      int perPage = Math.max(1, c.intQuery("per_page", 50));
      int page = Math.max(1, c.intQuery("page", 1));
      ObjectNode b = obj();
      b.set(follows ? "follows" : "followers", list(Store.page(people, page, perPage)));
      b.put("page", page);
      b.put("num_pages", Math.max(1, (people.size() + perPage - 1) / perPage));
      return b;
    });
    s.route("*", P + "/follows/(\\d+)/", c -> {
      Store.User u = c.user();
      if (c.store.user(c.id(1)) == null) throw notFound("The user");
      if (c.id(1) == u.id) throw new ApiError(400, "E700002", "You can't follow yourself.");
      List<ObjectNode> f = c.store.find("follows", r -> r.path("_from").asLong() == u.id && r.path("_to").asLong() == c.id(1));
      if (c.method.equals("DELETE")) {
        for (ObjectNode r : f) c.store.remove("follows", r.get("id").asLong());
      } else if (f.isEmpty()) {
        ObjectNode n = obj();
        n.put("_from", u.id);
        n.put("_to", c.id(1));
        c.store.insert("follows", n);
      }
      return obj();
    });

    // ---------------------------------------------------------------- paint library
    s.route("*", P + "/paint_libraries/", c -> {
      List<ObjectNode> books = c.store.find("paint_libraries", r -> true);
      int page = Math.max(1, c.intQuery("page", 1));
      ObjectNode b = obj();
      b.set("books", list(Store.page(books, page, 10)));
      b.put("hasNext", page * 10 < books.size());
      b.put("requestPageUrl", "https://paint.example/library/request/");
      return b;
    });
    s.route("*", P + "/paint_libraries/pages/(\\d+)/model_files/(\\d+)/", c -> {
      for (ObjectNode book : c.store.find("paint_libraries", r -> true)) {
        for (JsonNode p : book.path("pages")) {
          if (p.path("id").asLong() == c.id(1) && p.path("modelFileId").asLong() == c.id(2)) {
            if (p.path("requireLoggedIn").asBoolean()) c.user();
            ObjectNode f = obj();
            String uuid = "library-" + c.id(2);
            if (!c.store.files.containsKey(uuid)) c.store.files.put(uuid, FileRoutes.png("page-" + c.id(1), 800, 600));
            f.put("size", c.store.files.get(uuid).length);
            f.put("url", "/files/" + uuid);
            f.put("urlExpiredAt", java.time.Instant.now().plusSeconds(3600).toString());
            return f;
          }
        }
      }
      throw notFound("The model file");
    });
  }

  /** The logged-in viewer, or null for a guest. */
  static Store.User viewer(Call c) {
    return c.store.userByToken(c.header("X-Brivoro-Api-Key"));
  }

  static ObjectNode watched(Call c, Store.User u, ObjectNode contest) {
    for (ObjectNode w : c.store.find("watches", w -> w.path("_userId").asLong() == u.id
        && w.path("_code").asText().equals(contest.path("contestMasterCode").asText()))) return w;
    return null;
  }

  static ObjectNode work(Call c) {
    ObjectNode w = c.store.table("illusts").get(c.id(1));
    if (w == null) throw notFound("The work");
    return w;
  }

  static ObjectNode favorite(Call c, Store.User u, ObjectNode w) {
    for (ObjectNode f : c.store.find("favorites", f -> f.path("_userId").asLong() == u.id
        && f.path("_workId").asLong() == w.get("id").asLong())) return f;
    return null;
  }

  static ObjectNode stamp(Call c, String key) {
    for (ObjectNode cat : c.store.find("stamp_categories", r -> true)) {
      for (JsonNode st : cat.path("stamps")) if (st.path("id").asText().equals(key)) return (ObjectNode) st;
    }
    throw notFound("The stamp");
  }

  static ObjectNode image(String name, int w, int h) {
    return Routes.thumb(name, w, h);
  }

  static ObjectNode author(Call c, long userId) {
    Store.User u = c.store.user(userId);
    ObjectNode a = obj();
    a.put("id", String.valueOf(userId));
    a.put("name", u == null ? "" : u.name);
    a.set("avatar_image", image("user-" + userId, 96, 96));
    return a;
  }

  /** A work with the counts and the viewer's own marks (priv). */
  static ObjectNode content(Call c, ObjectNode w, Store.User u) {
    ObjectNode v = w.deepCopy();
    long id = w.get("id").asLong();
    ObjectNode st = v.putObject("statistics");
    st.put("comment_count", String.valueOf(c.store.find("comments", m -> m.path("_workId").asLong() == id).size()));
    st.put("favorite_count", String.valueOf(c.store.find("favorites", f -> f.path("_workId").asLong() == id).size()));
    st.put("view_count", String.valueOf(c.store.find("histories", h -> h.path("_workId").asLong() == id).size()));
    ObjectNode priv = v.putObject("priv");
    priv.put("available_like_count", "1");
    priv.put("view_status", "0");
    if (u != null) {
      ObjectNode fav = favorite(c, u, w);
      if (fav != null) priv.set("favorite_date", fav.get("date"));
      List<ObjectNode> seen = c.store.find("histories", h -> h.path("_userId").asLong() == u.id && h.path("_workId").asLong() == id);
      if (!seen.isEmpty()) priv.set("last_access_date", seen.get(seen.size() - 1).get("date"));
    }
    return v;
  }

  /** A new work of {@code u} on the works site, showing {@code image}. */
  static ObjectNode newWork(Call c, Store.User u, String title, String image, String type) {
    ObjectNode w = obj();
    w.put("_authorId", u.id);
    w.put("title", title);
    w.put("type", "comic".equals(type) ? "comic" : "illust");
    w.put("locale", "en");
    w.put("is_r18", "0");
    w.set("author", author(c, u.id));
    w.set("author_avatar_image", image("user-" + u.id, 96, 96));
    for (String k : new String[] {"thumbnail_image", "resized_image"}) {
      ObjectNode img = w.putObject(k);
      img.put("url", image);
      img.put("width", 512);
      img.put("height", 512);
    }
    w.putArray("tags");
    c.store.insert("illusts", w);
    w.put("id", w.get("id").asText());
    w.put("url", "https://paint.example/works/" + w.get("id").asText());
    return w;
  }

  static ObjectNode userInfo(Call c, long id, Store.User viewer) {
    Store.User u = c.store.user(id);
    if (u == null) throw notFound("The user");
    ObjectNode p = c.store.table("profiles").get(id);
    ObjectNode b = obj();
    b.put("id", String.valueOf(id));
    b.put("handle_name", u.name);
    b.put("description", p == null ? "" : p.path("description").asText());
    b.put("crown_word", p == null ? "" : p.path("crown_word").asText());
    b.put("job_type", p == null ? "" : p.path("job_type").asText());
    b.put("job_type_label", p == null ? "" : p.path("job_type_label").asText());
    b.set("avatar_image", image("user-" + id, 96, 96));
    b.set("header_image", image("header-" + id, 1200, 300));
    b.put("follow_count", c.store.find("follows", f -> f.path("_from").asLong() == id).size());
    b.put("follower_count", c.store.find("follows", f -> f.path("_to").asLong() == id).size());
    boolean follows = viewer != null && !c.store.find("follows", f -> f.path("_from").asLong() == viewer.id
        && f.path("_to").asLong() == id).isEmpty();
    b.put("is_follow", follows ? "1" : "0");
    return b;
  }
}
