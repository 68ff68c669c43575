/*
 * Lookup tables that map enum positions to switch case numbers 1 to 3, one for MaterialType and
 * one for MaterialGroupKind. Slots that are never set stay 0.
 */
package com.brivoro.android.paint.tablet.util;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

import annotation.MaterialGroupKind;

public abstract class SwitchMapHolder {
  public static final int[] $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType = new int[MaterialType.values().length];
  public static final int[] $SwitchMap$annotation$MaterialGroupKind;

  static {
    // Each assignment has its own try, so a constant missing at run time throws NoSuchFieldError
    // and leaves only its own slot at 0.
    try {
      $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType[MaterialType.TILE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType[MaterialType.TONE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType[MaterialType.ITEM.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$annotation$MaterialGroupKind = new int[MaterialGroupKind.values().length];
    try {
      // These slots are written by fixed index, so the first three MaterialGroupKind positions map
      // to 1, 2 and 3 whatever their names.
      $SwitchMap$annotation$MaterialGroupKind[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$annotation$MaterialGroupKind[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$annotation$MaterialGroupKind[2] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
