/*
 * Holds a keyed layout record with mutable width, height and aspect hints, a load count and an
 * enabled flag. Only the key and the enabled flag take part in equality and hashing, so changing a
 * hint never changes where an instance sits in a hash set.
 */
package ad.listener;

import java.util.EnumSet;
import java.util.Objects;

public final class AdLayout {
			public final String		key;
			public		int			widthHint;
			public		int			heightHint;
			public		int			loadCount;
			public		boolean		enabled;
			public int                  aspectHint;

			{
							EnumSet.noneOf(LayoutFlag.class);
							enabled = false;
			}

			public AdLayout(String str) {
							this.key = str;
							// A new layout starts with a load count of 1, not 0.
							this.loadCount = 0x1;
			}

			// An unset (zero) hint falls back to 1.
			public final int getAspectHint() {
							int h = aspectHint;
							return h == 0 ? 1 : h;
			}

			/**
			 * Applies the same zero-to-1 fallback as getAspectHint, here to the height hint.
			 */
			public final int getHeightHint() {
							int i = heightHint;
							if (i == 0) i = 0x1;
							return i;
			}


			public final int getWidthHint() {
							int i = widthHint;
							if (i == 0) i = 0x1;
							return i;
			}

			/**
			 * The match must be on the exact class, so subclasses never compare equal; the hints
			 * and loadCount are ignored.
			 */
			public final boolean equals(Object object) {
							if (this == object) return true;
							if (object != null) {
											Class cls = object.getClass();
											Class cls2 = AdLayout.class;
											if (cls2 == cls) {
															AdLayout other = (AdLayout) object;
															boolean z = this.enabled;
															if (z != other.enabled) return false;
															return Objects.equals(this.key, other.key);
											}
							}
							return false;
			}

			public final int hashCode() {
							String str = this.key;
							// This stays consistent with equals; for example, a null key with
							// enabled true hashes to 0 * 31 + 1 = 1.
							return (!enabled ? 0x0 : 0x1) + (str != null ? str.hashCode() : 0x0) * 0x1f;
			}
}
