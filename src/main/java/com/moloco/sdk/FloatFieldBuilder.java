/*
 * Mutating builder for an AutoSaveTask message that sets its two float offsets.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FloatFieldBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public FloatFieldBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }

    public final void setOffsetX(float f10) {
        // copyOnWrite must run first so the builder works on its own copy and a message already
        // built from it stays unchanged.
        copyOnWrite();
        AutoSaveTask.setOffsetX((AutoSaveTask) this.instance, f10);
    }

    public final void setOffsetY(float f10) {
        copyOnWrite();
        AutoSaveTask.setOffsetY((AutoSaveTask) this.instance, f10);
    }
}
