/*
 * Contract for turning one value into another, which may be null or throw IOException.
 */
package io.convert;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * 资源转换器
 */
public interface Converter {
    @Nullable
    Object convert(Object value) throws IOException;
}
