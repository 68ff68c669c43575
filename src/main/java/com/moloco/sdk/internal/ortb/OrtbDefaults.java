/*
 * Holds the ORTB configuration, built via OrtbConfigFactory.create on first access.
 */
package com.moloco.sdk.internal.ortb;

import lazyinit.LazyFactory;

public abstract class OrtbDefaults {
    public static final stdlib.Lazy lazyOrtbConfig = LazyFactory.lazy(OrtbConfigFactory.create);
}
