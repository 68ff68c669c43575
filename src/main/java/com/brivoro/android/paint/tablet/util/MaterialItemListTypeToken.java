/*
 * Gson type token that keeps ArrayList<MaterialItem>'s element type, which erasure drops, for
 * deserializing lists.
 */
package com.brivoro.android.paint.tablet.util;

import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.MaterialItem;

import java.util.ArrayList;

class MaterialItemListTypeToken extends TypeToken<ArrayList<MaterialItem>> {
}
