/*
 * Maps each EmailStatus ordinal to a case number: ACTIVE to 1, INITIAL to 2, BOUNCED to 3, and any
 * other ordinal to 0.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.auth.api.json.resources.enums.EmailStatus;

/**
 * Ordinal lookup table used by switches over {@link EmailStatus}.
 */
public abstract class EmailStatusSwitchMap {
	public static final int[] $SwitchMap$com$brivoro$auth$api$json$resources$enums$EmailStatus =
			new int[EmailStatus.values().length];

	static {
		// Each entry sits in its own try, so a constant absent at run time raises a
		// NoSuchFieldError that is caught and leaves only that entry at 0.
		try {
			$SwitchMap$com$brivoro$auth$api$json$resources$enums$EmailStatus[EmailStatus.ACTIVE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$brivoro$auth$api$json$resources$enums$EmailStatus[EmailStatus.INITIAL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$brivoro$auth$api$json$resources$enums$EmailStatus[EmailStatus.BOUNCED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
