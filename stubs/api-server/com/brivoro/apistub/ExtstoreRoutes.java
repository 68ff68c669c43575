/*
 * extstore-api of the API stand-in (part of the stand-in for the maker's server): plan status
 * (never a plan), the plan list, receipt precheck, and receipt put, which is refused because no
 * store receipt can be verified here.
 */
package com.brivoro.apistub;

import static com.brivoro.apistub.Routes.obj;

import com.brivoro.apistub.ApiServer.ApiError;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class ExtstoreRoutes {
  private ExtstoreRoutes() {}

  static void register(ApiServer s) {
    // No plan can be bought here: the status is always "no plan".
    s.route("*", "/extstore-api/v1/status/", c -> {
      ObjectNode b = obj();
      b.putNull("currentPlan");
      b.putNull("currentPlanExpiredAt");
      b.put("currentPlanIsProvidedByOtherChannel", false);
      b.put("currentPlanWillSoonExpireAndIsNotRenewal", false);
      b.putNull("recommendPlanId");
      return b;
    });
    s.route("*", "/extstore-api/v1/cloud_subscription_plans/google/", c -> {
      ObjectNode b = obj();
      ArrayNode plans = b.putArray("plans");
      for (ObjectNode p : c.store.find("cloud_subscription_plans", p -> true)) plans.add(p.deepCopy().without("id"));
      return b;
    });
    s.route("*", "/extstore-api/v1/receipts/_precheck/", c -> obj());
    s.route("*", "/extstore-api/v1/receipts/google/_put/", c -> {
      c.user();
      throw new ApiError(400, "E600001", "The purchase could not be verified.");
    });
  }
}
