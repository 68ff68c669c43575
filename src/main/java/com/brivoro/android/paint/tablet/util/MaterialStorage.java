/*
 * Keeps imported image materials as files with a .png suffix in a materials folder under
 * app-private storage, and records them as a JSON list under the preference key material_map.
 * importMaterial copies the bytes behind a URI into a new file and prepends its entry to that
 * list. loadMaterialItems and getMaterialItemsByType read the list back through Gson.
 * saveBodyToFile writes a response body into the same folder but leaves the list unchanged. Both
 * writers call getMaterialsDirectory first, so the folder exists before a file is opened.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.squareup.okhttp.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 素材のインポート、素材リストの読み込みを行うユーティリティクラス
 *
 */
public final class MaterialStorage {

    /**
     * JSON形式で保存されている素材のリストを読み込みます。
     *
     * @param context JSONを読み出すコンテキストオブジェクト
     * @return 素材のリスト
     */
    public static List<MaterialItem> loadMaterialItems(Context context) {
        // An absent key defaults to the empty string, which returns a new empty list without
        // calling Gson.
        String json = PreferenceUtils.getString(context, "material_map", "");

        if (StringUtils.isEmpty(json)) {
            return new ArrayList<MaterialItem>();
        }

        // TypeToken keeps the generic element type, so Gson builds MaterialItem objects rather
        // than maps; the returned ArrayList is mutable, which importMaterial relies on when it
        // inserts at index 0.
        Type type = new TypeToken<ArrayList<MaterialItem>>() {
        }.getType();

        return new Gson().fromJson(json, type);
    }

    /**
     * MaterialTypeに応じた素材のリストを読み込みます。
     *
     * @param context JSONを読み出すコンテキストオブジェクト
     * @param type MaterialType
     * @return 素材のリスト
     */
    public static List<MaterialItem> getMaterialItemsByType(Context context, MaterialType type) {
        List<MaterialItem> allList = loadMaterialItems(context);
        List<MaterialItem> list = new ArrayList<MaterialItem>();

        // Enum constants are compared by identity; an item whose type is null matches only a null
        // argument.
        for (MaterialItem item : allList) {
            if (type == item.getMaterialType()) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * 素材を外部フォルダからアプリ内にコピーします。
     *
     * @param context 素材をコピーしたいコンテキストのオブジェクト
     * @param sourceImageUri 素材を読み込むソースURI
     * @param materialType MaterialType
     * @return 成功ならtrue、そうでなければfalse
     */
    public static boolean importMaterial(Context context, Uri sourceImageUri,
            MaterialType materialType) {
        String folder = getMaterialsDirectory(context);
        String fileName = System.currentTimeMillis() + ".png";
        // Only the type and the file name are set here; the other three constructor arguments stay
        // null.
        MaterialItem newMaterialItem = new MaterialItem(materialType, null, null, fileName, null);

        try {
            ContentResolver resolver = context.getContentResolver();
            InputStream in = resolver.openInputStream(sourceImageUri);
            String outFilePath = folder + "/" + fileName;

            FileOutputStream fos = new FileOutputStream(outFilePath);
            OutputStream out = new BufferedOutputStream(fos);

            try {
                byte[] buf = new byte[4096];
                int len;
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            } finally {
                // Closing in finally releases both streams even if a read or write throws; that
                // exception still reaches the catch below, so the list is not updated and false is
                // returned.
                out.close();
                in.close();
            }

            // マップに追加する
            List<MaterialItem> list;
            String json = PreferenceUtils.getString(context, "material_map", "");
            // An empty stored string starts a new one-item list; otherwise the new item goes to
            // index 0, so the newest material comes first.
            if (json.isEmpty()) {
                list = new ArrayList<MaterialItem>();
                list.add(newMaterialItem);
            } else {
                list = loadMaterialItems(context);
                list.add(0, newMaterialItem);
            }
            // The whole list is serialized again and overwrites the key.
            PreferenceUtils.putString(context, "material_map", new Gson().toJson(list));

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * レスポンスボディの内容を素材フォルダにファイルとして保存します。
     *
     * @param context 素材を保存したいコンテキストのオブジェクト
     * @param responseBody 素材の情報を持つレスポンスボディ
     * @return 成功なら保存したファイル名、そうでなければnull
     */
    public static String saveBodyToFile(Context context, ResponseBody responseBody) {
        String folder = getMaterialsDirectory(context);
        String fileName = System.currentTimeMillis() + ".png";
        try {
            File f = new File(folder, fileName);
            f.createNewFile();
            // write the bytes in file
            try (BufferedSink sink = Okio.buffer(Okio.sink(f))) {
                // bytes() reads the whole body into memory before writing it; try-with-resources
                // closes the sink.
                sink.write(responseBody.bytes());
            }
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String getMaterialsDirectory(Context context) {
        // mkdir creates only this last folder level; the files directory above it comes from the
        // platform.
        String folder = context.getFilesDir().toString() + "/" + "materials";
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return folder;
    }
}
