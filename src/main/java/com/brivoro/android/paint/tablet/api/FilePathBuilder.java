package com.brivoro.android.paint.tablet.api;

import android.content.Context;

/**
 * アプリ内部ファイル領域のパスを組み立てる
 */
public final class FilePathBuilder {

    private FilePathBuilder() {
    }

    /**
     * @param context Context
     * @param builder 組み立てに使うバッファ (末尾に追記する)
     * @param name    ファイル領域からの相対パス ("/" で始まる)
     * @return ファイル領域の絶対パスに name を続けたもの
     */
    public static String buildPath(Context context, StringBuilder builder, String name) {
        builder.append(context.getFilesDir().getAbsolutePath());
        builder.append(name);
        return builder.toString();
    }

    /** Same as buildPath. */
    public static String build(Context context, StringBuilder builder, String name) {
        return buildPath(context, builder, name);
    }
}
