/*
 * Converts a value by closing it as a Closeable2 and always returns null; a null value is skipped,
 * and the Object overload casts, so any other type throws ClassCastException.
 */
package io.convert;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

import app.helpers.SharedHelpers;
import body.Closeable2;

/**
 * 可关闭资源转换器
 */
public final class CloseableConverter implements Converter {

    @Override
    public Object convert(Object value) throws IOException {
        return convert((Closeable2) value);
    }

    @Nullable
    public Void convert(@Nullable Closeable2 closeable) throws IOException {
        //关闭资源
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                // The finally runs SharedHelpers.closeQuietly with the caught error before that
                // same error is rethrown to the caller.
                try {
                    throw e;
                } finally {
                    SharedHelpers.closeQuietly(closeable, e);
                }
            }

        }

        return null;
    }
}
