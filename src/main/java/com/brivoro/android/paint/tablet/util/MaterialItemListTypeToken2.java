/*
 * A second Gson type token for ArrayList<MaterialItem>, keeping the element type that erasure
 * would drop.
 */
package com.brivoro.android.paint.tablet.util;

import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.MaterialItem;

import java.util.ArrayList;

class MaterialItemListTypeToken2 extends TypeToken<ArrayList<MaterialItem>> {
}
