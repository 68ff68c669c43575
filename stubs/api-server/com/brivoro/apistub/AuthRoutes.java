/*
 * auth-api of the API stand-in (part of the stand-in for the maker's server): sign-up, login and
 * the tokens later calls check, visitor keys, the profile, signed web links. Sign-in through other
 * providers can't be verified here and is refused.
 */
package com.brivoro.apistub;

import static com.brivoro.apistub.Routes.obj;

import com.brivoro.apistub.ApiServer.ApiError;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.UUID;

final class AuthRoutes {
  private AuthRoutes() {}

  static ObjectNode apiKey(Store.User u) {
    ObjectNode b = obj();
    b.put("apiKey", u.token);
    return b;
  }

  static void register(ApiServer s) {
    s.route("POST", "/auth-api/v1/signup/", c -> {
      String name = c.text("username"), email = c.text("email"), password = c.text("password");
      if (name == null || name.isBlank() || email == null || !email.contains("@")
          || password == null || password.length() < 6) {
        throw new ApiError(400, "E000400", "Please check the name, the e-mail address and the password.");
      }
      if (c.store.userByEmail(email) != null) {
        throw new ApiError(409, "E100001", "This e-mail address is already registered.");
      }
      return apiKey(c.store.addUser(name, email, password));
    });
    s.route("POST", "/auth-api/v1/login/", c -> {
      Store.User u = c.store.userByEmail(c.text("identity"));
      if (u == null || !u.password.equals(c.text("credential"))) {
        throw new ApiError(401, "E100002", "The e-mail address or the password is wrong.");
      }
      u.token = UUID.randomUUID().toString();
      return apiKey(u);
    });
    s.route("*", "/auth-api/v1/allocate/", c -> {
      ObjectNode b = obj();
      String key = c.header("X-Brivoro-Visitor-Key");
      b.put("visitorId", key == null || key.isEmpty() ? UUID.randomUUID().toString() : key);
      c.exchange.getResponseHeaders().set("X-Brivoro-Visitor-Key", b.get("visitorId").asText());
      return b;
    });
    s.route("*", "/auth-api/v1/profile/", c -> {
      Store.User u = c.user();
      ObjectNode b = obj();
      b.put("id", u.id);
      b.put("name", u.name);
      b.put("primaryTeamId", u.primaryTeamId);
      b.put("emailStatus", "active");
      b.set("thumbnail", Routes.thumb("user-" + u.id, 96, 96));
      b.put("hashedUserId", Integer.toHexString(Long.hashCode(u.id) * 31 + 7));
      ObjectNode option = b.putObject("paintAppOption");
      option.put("adFree", false);
      option.put("isPaintFeatureUnlocked", false);
      ObjectNode cloud = b.putObject("cloudOption");
      cloud.put("storageQuotaBytes", 100L * 1024 * 1024);
      cloud.put("storageUsageBytes", Routes.usage(c.store, u));
      cloud.put("isStorageQuotaExceeded", false);
      cloud.put("isStorageQuotaWarning", false);
      cloud.put("nMemberships", 1);
      cloud.put("nMembershipsLimit", 1);
      cloud.put("isNMembershipsLimitExceeded", false);
      cloud.put("isNMembershipsLimitWarning", false);
      return b;
    });
    s.route("*", "/auth-api/v1/open_web/", c -> {
      Store.User u = c.user();
      ObjectNode b = obj();
      String next = Routes.text(c, "nextUrl", "url", "next");
      b.put("url", (next == null ? "https://paint.example/mypage/" : next)
          + (next != null && next.contains("?") ? "&" : "?") + "user=" + u.id);
      return b;
    });
    // Tokens of other sign-in providers (and of the web login) can't be checked here.
    s.route("*", "/auth-api/v1/(social_verify|social_login|social_signup|social_open_web|exchange)/", c -> {
      throw new ApiError(400, "E100010", "Sign-in through another service isn't available. Please log in with your e-mail address.");
    });
  }
}
