/*
 * Shared keys: one names a call's coroutine context and one stores the client configuration among
 * attributes.
 */
package engine.core;

import attributes.AttributeKey;

import coroutines.ContextName;

public abstract class CallAttributes {
    public static final ContextName callContextKey = new ContextName("call-context");
    public static final AttributeKey clientConfigKey = new AttributeKey("client-config");
}
