/*
 * Reports the fixed adapter version and, on each call, the version the IronSource SDK returns,
 * through one eagerly built shared instance.
 */
package com.moloco.sdk.adapter.ironsource;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

import org.jetbrains.annotations.NotNull;

public final class Version {

  // Version of the IronSource Adapter.
  @NotNull
  public static final  String ironsourceAdapterVersion = "3.0.1.0";

  @NotNull
  public static final Version INSTANCE;

  private Version() {

  }

  // Version of the IronSource SDK.
  @NotNull
  public final String getIronsourceSdkVersion() {
    String sdkVersion = IronSourceUtils.getSDKVersion();
    return sdkVersion;
  }

  static {
    // The private constructor makes this the only instance.
    Version instance = new Version();
    INSTANCE = instance;
  }
}
