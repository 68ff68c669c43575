/*
 * Holds a table from each BrushType ordinal to a fixed case number from 1 to 13, so a switch can
 * branch on BrushType by number even if the enum's constants are reordered. The table is filled
 * once, in the static initializer, when the class loads.
 */
package com.brivoro.android.paint.tablet.util;

import com.brivoro.drive.api.json.resources.enums.BrushType;

/**
 * BrushTypeのswitch用の対応表
 */
public abstract class BrushTypeMapping {
	/**
	 * Indexed by BrushType.ordinal() and sized to the enum's length at class load, so every
	 * ordinal has a slot; a slot stays 0 for any constant not assigned below.
	 */
	public static final int[] $SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType = new int[BrushType.values().length];

	static {
		// Each assignment is wrapped on its own. If a named constant does not exist in the loaded
		// BrushType, NoSuchFieldError is caught and only that entry is skipped, so the rest of the
		// table still fills and class loading does not fail.
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.PEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.AIR_BRUSH.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.WATER_COLOR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.BITMAP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.BITMAP_SCATTER.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.BITMAP_SCATTER_WATER_COLOR.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.BITMAP_PATTERN.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.BLUR.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.SMUDGE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.SCRIPT.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.EDGE.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.BITMAP_WATER_COLOR.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			// ERASER maps to 13. For example, if ERASER had ordinal 2, index 2 would hold 13.
			$SwitchMap$com$brivoro$drive$api$json$resources$enums$BrushType[BrushType.ERASER.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
	}
}
