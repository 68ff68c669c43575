package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** F9: a lesson (no-ad buyer: free users watch a rewarded ad first) of the paint library, from the book list to its page, opens its model file in the editor's loader. */
@RunWith(RobolectricTestRunner.class)
public class MdbnLibraryBookListActivityTest {
  @Test
  public void lessonModelFileOpensInTheLoader() throws Exception {
    ApiServer api = ApiServer.start();
    List<Purchase> store = ReflectionHelpers.getStaticField(BillingClient.class, "testPurchases");
    store.add(new Purchase("{\"productId\":\"mdp_item_001\",\"purchaseToken\":\"t1\"}", "sig")); // no-ad item
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl());
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Paint library", "wait", "click First steps", "wait", "click Layers", "wait"));
      assertTrue(app.current() instanceof MdbnLibraryPageDetailActivity);
      app.run(List.of("click mdp_download", "wait"));
      assertTrue(api.log.contains("GET /files/library-111")); // the lesson's model file
      assertTrue(app.current() instanceof PaintActivity); // ExternalLoadingActivity handed it to the editor
    } finally {
      store.clear();
      api.stop();
    }
  }
}
