/*
 * auth-api of the API stand-in (part of the stand-in for the maker's server): sign-up, login and
 * the tokens later calls check, visitor keys, the profile, signed web links, and sign-in through
 * other providers (Google/Twitter through a web page, Facebook/Huawei tokens), whose accounts the
 * stand-in also plays (seed.json social_accounts).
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

  /** The sign-in started with this state (social_open_web). */
  static ObjectNode session(ApiServer.Call c, String state) {
    for (ObjectNode r : c.store.find("social_sessions", r -> r.path("_state").asText().equals(state))) return r;
    throw new ApiError(400, "E100011", "The sign-in could not be verified. Please try again.");
  }

  /** The provider account whose SDK token this is. */
  static ObjectNode socialAccount(ApiServer.Call c, String token) throws java.io.IOException {
    String provider = c.text("provider");
    for (ObjectNode a : c.store.find("social_accounts", a -> a.path("_token").asText().equals(token))) {
      if (a.path("provider").asText().equals(provider)) return a;
    }
    throw new ApiError(400, "E100011", "The sign-in could not be verified. Please try again.");
  }

  /** The account linked to a provider account, with a new login token. */
  static Store.User linkedUser(ApiServer.Call c, ObjectNode account) {
    Store.User u = account.hasNonNull("_userId") ? c.store.user(account.get("_userId").asLong()) : null;
    if (u == null) {
      throw new ApiError(404, "E100013", "No account is linked to this " + account.get("provider").asText()
          + " account. Please sign up first.");
    }
    u.token = UUID.randomUUID().toString();
    return u;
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
      String location = c.text("location");
      b.put("url", (next != null ? next : "https://paint.example/mypage/" + (location == null ? "" : location + "/"))
          + (next != null && next.contains("?") ? "&" : "?") + "user=" + u.id);
      return b;
    });
    // Sign-in through other providers. The stand-in plays the providers too: social_accounts (seed)
    // are their accounts, each with the token its SDK hands the app (_token) and the linked
    // account (_userId, none when the person has no account here yet).
    s.route("POST", "/auth-api/v1/social_open_web/", c -> {
      // the app sends its callback scheme as access_token and its state as firebase_instance_id
      String provider = c.text("provider"), scope = c.text("access_token"), state = c.text("firebase_instance_id");
      if (!(provider != null && provider.matches("google|twitter")) || scope == null || state == null) {
        throw new ApiError(400, "E000400", "This sign-in can't be started.");
      }
      ObjectNode session = obj();
      session.put("_provider", provider);
      session.put("_scope", scope);
      session.put("_state", state);
      c.store.insert("social_sessions", session);
      ObjectNode b = obj();
      b.put("url", c.base() + "/social/" + provider + "/authorize?state=" + state);
      return b;
    });
    // The provider's sign-in page: its account signs in and the browser goes back to the app's
    // scheme with a one-time token.
    s.route("GET", "/social/(google|twitter)/authorize", c -> {
      ObjectNode session = session(c, c.query.get("state"));
      ObjectNode account = c.store.find("social_accounts", a -> a.path("provider").asText().equals(c.group(1)))
          .get(0);
      String code = UUID.randomUUID().toString();
      session.put("_code", code);
      session.put("_accountId", account.get("id").asLong());
      return new ApiServer.Redirect(session.get("_scope").asText() + "://auth/?token=" + code);
    });
    s.route("POST", "/auth-api/v1/exchange/", c -> {
      ObjectNode session = session(c, c.text("uuid"));
      String code = c.text("token");
      if (code == null || !code.equals(session.path("_code").asText(null))) {
        throw new ApiError(400, "E100011", "The sign-in could not be verified. Please try again.");
      }
      c.store.remove("social_sessions", session.get("id").asLong());
      return apiKey(linkedUser(c, c.store.get("social_accounts", session.get("_accountId").asLong())));
    });
    s.route("POST", "/auth-api/v1/social_verify/", c -> {
      ObjectNode account = socialAccount(c, c.text("token"));
      ObjectNode b = obj();
      b.put("providersId", account.get("providersId").asText());
      b.put("providersName", account.get("providersName").asText());
      b.set("providersEmail", account.get("providersEmail"));
      b.put("providersThumbnailUrl", "/files/img/" + account.get("providersId").asText() + ".png?w=96&h=96");
      b.put("hasBrivoroAccount", account.hasNonNull("_userId"));
      return b;
    });
    s.route("POST", "/auth-api/v1/social_login/", c -> apiKey(linkedUser(c, socialAccount(c, c.text("token")))));
    s.route("POST", "/auth-api/v1/social_signup/", c -> {
      ObjectNode account = socialAccount(c, c.text("access_token"));
      String name = c.text("username");
      // the app sends the address it asked for (when the provider gave none) as firebase_instance_id
      String email = account.hasNonNull("providersEmail") ? account.get("providersEmail").asText()
          : Routes.text(c, "email", "firebase_instance_id");
      if (account.hasNonNull("_userId")) {
        throw new ApiError(409, "E100001", "This account is already registered. Please log in.");
      }
      if (name == null || name.isBlank() || email == null || !email.contains("@")) {
        throw new ApiError(400, "E000400", "Please check the name and the e-mail address.");
      }
      if (c.store.userByEmail(email) != null) {
        throw new ApiError(409, "E100001", "This e-mail address is already registered.");
      }
      Store.User u = c.store.addUser(name, email, UUID.randomUUID().toString());
      account.put("_userId", u.id);
      return apiKey(u);
    });
  }
}
