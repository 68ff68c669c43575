/*
 * Stands in for the app maker's REST server, which can't be had here: a small working replacement
 * on 127.0.0.1 (JDK HttpServer, Jackson, an in-memory store seeded from stubs/api-server/seed.json).
 * Every request is <base>/<service>-api/v1/...; the app reaches it through its api_url setting.
 * Answers have the app's shapes: {"code":"S...","message":...,"body":...}, errors
 * {"code":"E...","message":...} with a 4xx status.
 */
package com.brivoro.apistub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
  public static final ObjectMapper JSON = new ObjectMapper();

  /** A request as the handlers see it. */
  public static final class Call {
    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final HttpExchange exchange;
    public final byte[] raw;
    public Matcher match;
    public final Store store;
    private JsonNode json;

    private final ApiServer server;

    Call(HttpExchange exchange, ApiServer server) throws IOException {
      this.server = server;
      this.store = server.store;
      this.exchange = exchange;
      this.method = exchange.getRequestMethod();
      this.path = exchange.getRequestURI().getPath();
      this.raw = exchange.getRequestBody().readAllBytes();
      String q = exchange.getRequestURI().getRawQuery();
      if (q != null) {
        for (String kv : q.split("&")) {
          String[] p = kv.split("=", 2);
          query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
              p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
      }
    }

    /** The request's "body" object (from the JSON body, or the body= query of a GET). */
    public JsonNode body() throws IOException {
      if (json == null) {
        String text = raw.length > 0 ? new String(raw, StandardCharsets.UTF_8) : query.get("body");
        JsonNode all = text == null || text.isBlank() ? JSON.createObjectNode() : JSON.readTree(text);
        json = all.has("body") ? all.get("body") : all;
      }
      return json;
    }

    public String text(String field) throws IOException {
      JsonNode n = body().get(field);
      return n == null || n.isNull() ? null : n.asText();
    }

    public String group(int i) {
      return match.group(i);
    }

    public long id(int i) {
      return Long.parseLong(match.group(i));
    }

    public String header(String name) {
      return exchange.getRequestHeaders().getFirst(name);
    }

    /** The logged-in user of the X-Brivoro-Api-Key token, or an error the app reads. */
    public Store.User user() {
      Store.User u = store.userByToken(header("X-Brivoro-Api-Key"));
      if (u == null) throw new ApiError(401, "E000401", "Login required.");
      return u;
    }

    /** The server's own base URL (for upload targets and file links). */
    public String base() {
      return server.baseUrl();
    }

    /** The parts of a multipart/form-data body: name -> bytes. */
    public Map<String, byte[]> parts() {
      Map<String, byte[]> parts = new LinkedHashMap<>();
      String type = header("Content-Type");
      int b = type == null ? -1 : type.indexOf("boundary=");
      if (b < 0) return parts;
      String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
      byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
      int pos = indexOf(raw, sep, 0);
      while (pos >= 0) {
        int start = pos + sep.length;
        if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
        int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int next = indexOf(raw, sep, headEnd);
        if (headEnd < 0 || next < 0) break;
        String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
        if (m.find()) {
          int from = headEnd + 4, to = next - 2;
          byte[] value = new byte[Math.max(0, to - from)];
          System.arraycopy(raw, from, value, 0, value.length);
          parts.put(m.group(1), value);
        }
        pos = next;
      }
      return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
      outer:
      for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
        for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
        return i;
      }
      return -1;
    }

    public int intQuery(String name, int def) {
      String v = query.get(name);
      return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }
  }

  /** An error answer: {"code","message"} with an HTTP status. */
  public static final class ApiError extends RuntimeException {
    final int status;
    final String code;

    public ApiError(int status, String code, String message) {
      super(message);
      this.status = status;
      this.code = code;
    }
  }

  /** What a handler returns: a body object for the "body" field, or Raw bytes. */
  public interface Handler {
    Object handle(Call call) throws Exception;
  }

  /** An answer whose fields stand beside "code" and "message" (the app reads them there). */
  public static final class Top {
    final ObjectNode fields;

    public Top(ObjectNode fields) {
      this.fields = fields;
    }
  }

  /** A 302 answer to another address (a sign-in page handing the user back to the app). */
  public static final class Redirect {
    final String location;

    public Redirect(String location) {
      this.location = location;
    }
  }

  /** Bytes sent as they are (files, images). */
  public static final class Raw {
    final byte[] bytes;
    final String type;

    public Raw(byte[] bytes, String type) {
      this.bytes = bytes;
      this.type = type;
    }
  }

  private static final class Route {
    final String method;
    final Pattern pattern;
    final Handler handler;

    Route(String method, Pattern pattern, Handler handler) {
      this.method = method;
      this.pattern = pattern;
      this.handler = handler;
    }
  }

  private final List<Route> routes = new ArrayList<>();
  public final Store store;
  private HttpServer server;
  public final List<String> log = new ArrayList<>();

  public ApiServer(Store store) {
    this.store = store;
  }

  /** Starts a server with the seed data and every service's routes, on a free port. */
  public static ApiServer start() throws IOException {
    System.setProperty("java.awt.headless", "true");
    ApiServer s = new ApiServer(Store.seeded());
    Routes.register(s);
    s.listen();
    return s;
  }

  /** method "*" matches any; the pattern is matched against the whole path. */
  public ApiServer route(String method, String regex, Handler h) {
    routes.add(new Route(method, Pattern.compile(regex), h));
    return this;
  }

  public void listen() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::serve);
    server.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "api-stand-in");
      t.setDaemon(true);
      return t;
    }));
    server.start();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void serve(HttpExchange ex) throws IOException {
    try {
      Call call = new Call(ex, this);
      String line = call.method + " " + ex.getRequestURI();
      synchronized (log) {
        log.add(line);
      }
      System.out.println("[api] " + line);
      for (Route r : routes) {
        Matcher m = r.pattern.matcher(call.path);
        if ((r.method.equals("*") || r.method.equals(call.method)) && m.matches()) {
          call.match = m;
          Object result;
          synchronized (store) {
            result = r.handler.handle(call);
          }
          if (result instanceof Redirect) {
            ex.getResponseHeaders().set("Location", ((Redirect) result).location);
            send(ex, 302, new byte[0], "text/plain");
          } else if (result instanceof Raw) {
            send(ex, 200, ((Raw) result).bytes, ((Raw) result).type);
          } else {
            ObjectNode answer = JSON.createObjectNode();
            answer.put("code", "S000001");
            answer.put("message", "OK");
            if (result instanceof Top) {
              answer.setAll(((Top) result).fields);
            } else {
              answer.set("body", JSON.valueToTree(result == null ? JSON.createObjectNode() : result));
            }
            send(ex, 200, JSON.writeValueAsBytes(outward(answer.deepCopy())), "application/json; charset=utf-8");
          }
          return;
        }
      }
      throw new ApiError(404, "E000404", "Not found: " + call.path);
    } catch (ApiError e) {
      System.out.println("[api] error " + e.status + " " + e.getMessage());
      ObjectNode err = JSON.createObjectNode();
      err.put("code", e.code);
      err.put("message", e.getMessage());
      send(ex, e.status, JSON.writeValueAsBytes(err), "application/json; charset=utf-8");
    } catch (Exception e) {
      e.printStackTrace();
      ObjectNode err = JSON.createObjectNode();
      err.put("code", "E000500");
      err.put("message", String.valueOf(e));
      send(ex, 500, JSON.writeValueAsBytes(err), "application/json; charset=utf-8");
    }
  }

  /** Leaves out the store's own "_" fields and makes "/files/..." links absolute. */
  private JsonNode outward(JsonNode n) {
    if (n instanceof ObjectNode) {
      ObjectNode o = (ObjectNode) n;
      List<String> names = new ArrayList<>();
      o.fieldNames().forEachRemaining(names::add);
      for (String k : names) {
        if (k.startsWith("_")) o.remove(k);
        else o.set(k, outward(o.get(k)));
      }
    } else if (n instanceof com.fasterxml.jackson.databind.node.ArrayNode) {
      com.fasterxml.jackson.databind.node.ArrayNode a = (com.fasterxml.jackson.databind.node.ArrayNode) n;
      for (int i = 0; i < a.size(); i++) a.set(i, outward(a.get(i)));
    } else if (n.isTextual() && n.asText().startsWith("/files/")) {
      return JSON.getNodeFactory().textNode(baseUrl() + n.asText());
    }
    return n;
  }

  private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream o = ex.getResponseBody()) {
      o.write(bytes);
    }
  }
}
