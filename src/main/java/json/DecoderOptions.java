/*
 * Mutable set of JSON format settings, such as leniency, unknown-key handling, defaults and
 * discriminator name, kept here without applying any of them.
 */
package json;

import modules.ModuleRegistry;

public final class DecoderOptions {

    public boolean coerceInput;
    public boolean explicitNulls;
    public boolean encodeDefaults;
    public boolean useArrays;
    public String prettyPrintIndent;
    public String classDiscriminator;
    public DialogShowListener contextModule;
    public boolean ignoreUnknown;
    public boolean isLenient;
    public ModuleRegistry serializersModule;
}
