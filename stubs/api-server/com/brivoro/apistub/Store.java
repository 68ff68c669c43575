/*
 * The API stand-in's in-memory data (part of the stand-in for the maker's server): accounts with
 * their tokens, and one table of JSON records per kind (illustrations, comics, versions, works ...),
 * the public ones seeded from stubs/api-server/seed.json.
 */
package com.brivoro.apistub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
  /** An account. */
  public static final class User {
    public long id;
    public String name;
    public String email;
    public String password;
    public String token;
    public long primaryTeamId;
    public final ObjectNode preferences = ApiServer.JSON.createObjectNode();
  }

  public final Map<Long, User> users = new LinkedHashMap<>();
  public final Map<String, Map<Long, ObjectNode>> tables = new LinkedHashMap<>();
  public final Map<String, byte[]> files = new LinkedHashMap<>();
  /** Font tokens (text-api) and the user each was given to. */
  public final Map<String, Long> tokens = new LinkedHashMap<>();
  private long next = 1000;

  public synchronized long nextId() {
    return ++next;
  }

  public User userByToken(String token) {
    if (token == null || token.isEmpty()) return null;
    for (User u : users.values()) if (token.equals(u.token)) return u;
    return null;
  }

  public User user(long id) {
    return users.get(id);
  }

  public User userByEmail(String email) {
    for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
    return null;
  }

  public User addUser(String name, String email, String password) {
    User u = new User();
    u.id = nextId();
    u.name = name;
    u.email = email;
    u.password = password;
    u.token = UUID.randomUUID().toString();
    u.primaryTeamId = nextId();
    users.put(u.id, u);
    ObjectNode team = ApiServer.JSON.createObjectNode();
    team.put("id", u.primaryTeamId);
    team.put("name", name);
    team.put("description", "");
    team.put("_ownerId", u.id);
    insert("teams", team);
    return u;
  }

  public Map<Long, ObjectNode> table(String name) {
    return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
  }

  /** Stores a record; gives it an id when it has none. */
  public ObjectNode insert(String table, ObjectNode record) {
    if (!record.hasNonNull("id")) record.put("id", nextId());
    table(table).put(record.get("id").asLong(), record);
    return record;
  }

  public ObjectNode remove(String table, long id) {
    ObjectNode r = get(table, id);
    table(table).remove(id);
    return r;
  }

  public ObjectNode get(String table, long id) {
    ObjectNode r = table(table).get(id);
    if (r == null) throw new ApiServer.ApiError(404, "E000404", table + " " + id + " not found.");
    return r;
  }

  public List<ObjectNode> find(String table, Predicate<ObjectNode> p) {
    List<ObjectNode> out = new ArrayList<>();
    for (ObjectNode r : table(table).values()) if (p.test(r)) out.add(r);
    return out;
  }

  /** Page {@code page} (from 1, or 0 for the first) of {@code perPage} records. */
  public static List<ObjectNode> page(List<ObjectNode> all, int page, int perPage) {
    int from = Math.max(0, (Math.max(page, 1) - 1) * perPage);
    return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + perPage));
  }

  /** A store holding the public content of seed.json (its tables) and its accounts. */
  public static Store seeded() throws IOException {
    Store s = new Store();
    Path seed = Path.of(System.getProperty("api.seed", "stubs/api-server/seed.json"));
    JsonNode root;
    if (Files.exists(seed)) {
      root = ApiServer.JSON.readTree(seed.toFile());
    } else {
      try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
        root = in == null ? ApiServer.JSON.createObjectNode() : ApiServer.JSON.readTree(in);
      }
    }
    for (Iterator<Map.Entry<String, JsonNode>> it = root.fields(); it.hasNext(); ) {
      Map.Entry<String, JsonNode> e = it.next();
      if (e.getKey().equals("accounts")) {
        for (JsonNode a : e.getValue()) {
          User u = s.addUser(a.get("name").asText(), a.get("email").asText(), a.get("password").asText());
          if (a.has("id")) {
            s.users.remove(u.id);
            u.id = a.get("id").asLong();
            s.users.put(u.id, u);
            s.get("teams", u.primaryTeamId).put("_ownerId", u.id);
          }
        }
      } else if (e.getValue() instanceof ArrayNode) {
        for (JsonNode r : e.getValue()) s.insert(e.getKey(), ((ObjectNode) r).deepCopy());
      }
    }
    return s;
  }
}
