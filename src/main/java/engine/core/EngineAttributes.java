/*
 * Declares the attribute key under which engine capabilities are stored, and a default capability
 * set holding only the timeout plugin.
 */
package engine.core;

import attributes.AttributeKey;

import java.util.Set;

import client.plugins.TimeoutConfig;

import util.SetUtils;

public abstract class EngineAttributes {
    public static final AttributeKey engineCapabilitiesKey = new AttributeKey("EngineCapabilities");
    public static final Set capabilities = SetUtils.setOf(TimeoutConfig.plugin);
}
