/*
 * Runs in the background to turn a brush preferences response into two lists of Brush objects,
 * then reports them to a callback on the main thread. doInBackground converts the erasers first
 * and counts the expected brushes. It then walks the top-level brushes and then every group's
 * brushes in server order. Simple types go straight through toBrush and addBrush. Script and
 * bitmap types go through loadBrushDetail, which posts a detail request and then saves script text
 * or calls downloadMdpBrush or downloadBitmapBrush. The helpers set errorMessage and return false
 * on failure, and the first false ends the run, so onPostExecute sends either both lists or that
 * message.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.BrivoroObjectMapper;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponse;
import com.brivoro.drive.api.json.preferences.alpacabrushes.get.response.PrefAlpacaBrushesGetResponse;
import com.brivoro.drive.api.json.resources.BrushGroup;
import com.brivoro.drive.api.json.resources.BrushSettings;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Brushのリストを取得し、ダウンロード・変換までのタスクを処理するタスク
 */
public class BrushLoadTask extends AsyncTask<Object, Object, Boolean> {
    private static final String TAG = "e";

    /**
     * 取得したブラシリスト・消しゴムリストを返すコールバックインターフェース
     */
    public interface BrushLoadCallback {
        /**
         * ブラシ取得成功
         *
         * @param brushes ブラシリスト
         * @param erasers 消しゴムリスト
         */
        void onSuccess(List<Brush> brushes, List<Brush> erasers);

        /**
         * ブラシ取得失敗
         *
         * @param error エラーメッセージ
         */
        void onError(String error);
    }

    /**
     * Set by the constructor and cleared by onCancelled; onPostExecute reports only while it is
     * non-null.
     */
    private BrushLoadCallback callback;
    /**
     * Filled only through addBrush, in the order brushes are processed, and handed to the callback
     * as-is on success.
     */
    private List<Brush> brushes;
    /**
     * Holds the top-level erasers first, then any ERASER entries found inside groups, in group
     * order.
     */
    private List<Brush> erasers;
    /**
     * Written by the helpers just before they return false on a network, HTTP, API-code, directory
     * or parse failure; this is the text onError receives.
     */
    private String errorMessage;
    /**
     * Incremented once for each brush appended by addBrush.
     */
    private int brushCount;
    /**
     * Top-level brush count plus the non-ERASER brushes in all groups, computed before any request
     * is sent.
     */
    private int totalCount;

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            if (result) {
                callback.onSuccess(brushes, erasers);
            } else {
                callback.onError(errorMessage);
            }
        }
    }

    /**
     * コールバックを指定して初期化
     *
     * @param callback コールバック
     */
    public BrushLoadTask(BrushLoadCallback callback) {
        this.callback = callback;
        // The lists are created here so doInBackground and the helpers can append to them without
        // null checks.
        brushes = new ArrayList<Brush>();
        erasers = new ArrayList<Brush>();
    }

    /**
     * getBrushesDetailAPI を実行し、成功すれば引数で受け取ったブラシに対して、レスポンスから取得した追加情報を付与する<br>
     * 失敗すれば、表示用のエラーを用意したうえで false を返す<br>
     * brushes にダウンロードしたブラシ（ファイル）を追加する
     *
     * @param settings getBrushesDetailAPI に渡すブラシ
     * @param context  Context
     * @return 成功すれば true、失敗すれば false
     */
    private boolean loadBrushDetail(BrushSettings settings, Context context) {
        // Without a Context no URL, request or error string can be built, so this returns false
        // and leaves errorMessage as it was.
        if (context == null) {
            return false;
        }

        // The Brush is built from settings before any request, so the download helpers only have
        // to attach a file name or path and add it.
        Brush brush = toBrush(settings);
        // The artwork id and a trailing slash end the path, e.g. artwork id 42 gives the API base
        // URL followed by /drive-api/v1/materials/brushes/42/.
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/materials/brushes/" + settings.getArtworkId() + "/";
        String json = ApiRequestFactory.multiBrushSupportedJson();

        // execute() is synchronous, which works because this is only reached from doInBackground,
        // off the main thread.
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.Response response;
        try {
            // HTTPリクエスト送信
            response = client.newCall(ApiRequestFactory.buildPostRequest(context, url, json)).execute();
            // Called before the status check, so it sees failed responses as well as successful
            // ones.
            ApiRequestFactory.extractVisitorKey(context, response);

            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return false;
            }
        } catch (NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        }

        BrushesDetailResponse brushesDetailResponse;
        try {
            // Reads the whole body into one string, which consumes it, so the body is read exactly
            // once before parsing.
            String responseJson = response.body().string();

            BrivoroObjectMapper objectMapper = new BrivoroObjectMapper();
            brushesDetailResponse = objectMapper.readValue(responseJson, BrushesDetailResponse.class);

            // The API's own result code decides success beyond the HTTP status: a code starting
            // with "S" passes, and any other code yields the message followed by the code in
            // brackets, e.g. message "m" and code "E1" give "m(E1)".
            if (!brushesDetailResponse.getCode().startsWith("S")) {
                errorMessage = brushesDetailResponse.getMessage() + "(" + brushesDetailResponse.getCode() + ")";
                return false;
            }
        } catch (JsonParseException |
                JsonMappingException e) {
            // JSON parse or mapping failures show the same generic network error as a failed body
            // read.
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        }

        // SCRIPT brushes keep a path to their saved script text, while the five bitmap types
        // download their file and keep its name or path.
        switch (settings.getType()) {
            case SCRIPT:
                String scriptText = brushesDetailResponse.getBody().getScriptText();
                // FileUtil.saveTextToFile supplies the stored path; the brush is then added here
                // directly because no further download is needed.
                brush.mScriptPath = FileUtil.saveTextToFile(context, scriptText);
                addBrush(brush, context);
                break;
            case BITMAP:
            case BITMAP_SCATTER:
            case BITMAP_SCATTER_WATER_COLOR:
            case BITMAP_WATER_COLOR:
            case BITMAP_PATTERN:
                String fileUrl = brushesDetailResponse.getBody().getFile().getUrl().toString();
                // Any URL containing ".mdp" anywhere, e.g. one ending in "brush.mdp", takes the
                // raw-file path; every other URL is decoded as an image.
                if (fileUrl.contains(".mdp")) {
                    // Each download helper adds the brush itself on success, so nothing is added
                    // here, and its false is passed straight up with errorMessage already set.
                    if (!downloadMdpBrush(brush, fileUrl, context)) {
                        return false;
                    }
                } else {
                    if (!downloadBitmapBrush(brush, fileUrl, context)) {
                        return false;
                    }
                }
                break;
            // doInBackground only sends the six types handled above, so this branch adds nothing
            // and still returns true.
            default:
                // 何もしない
                break;
        }

        return true;
    }

    /**
     * 画像ブラシをブラシのURLから取得し、ダウンロードして保存<br>
     * 保存したファイル名をブラシに設定し、ブラシリストに追加する
     *
     * @param fileUrl ブラシ画像のURL
     * @param context Context
     * @return 成功すれば true、なんらかのエラーが発生すれば false
     */
    private boolean downloadBitmapBrush(Brush brush, String fileUrl, Context context) {
        // Called only from loadBrushDetail, which has already checked the Context, so this check
        // guards direct use only.
        if (context == null) {
            return false;
        }

        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.Response response;
        try {
            // Uses the image GET builder rather than the POST builder, and the visitor key is not
            // extracted from this response.
            response = client.newCall(ApiRequestFactory.buildImageGetRequest(context, fileUrl)).execute();

            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return false;
            }
        } catch (NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        }

        try {
            InputStream bitmapStream = response.body().byteStream();
            Bitmap bitmap;
            // The inner finally closes the stream whether decoding succeeds or throws; an
            // IOException from close is caught by the outer catch.
            try {
                bitmap = BitmapFactory.decodeStream(bitmapStream);
            } finally {
                bitmapStream.close();
            }
            // The name is "b" followed by the current time in milliseconds, e.g. "b123", with no
            // extension here.
            String filename = "b" + System.currentTimeMillis();
            FileUtil.saveBitmapAsPng(context, filename, bitmap);

            // mBitmapName holds only the file name on this path, while downloadMdpBrush stores a
            // full path in the same field.
            brush.mBitmapName = filename;
            addBrush(brush, context);

            return true;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * mdpブラシをブラシのURLから取得し、ダウンロードして保存<br>
     * 保存したファイルパスをブラシに設定し、ブラシリストに追加する
     *
     * @param fileUrl ブラシファイルのURL
     * @param context Context
     * @return 成功すれば true、なんらかのエラーが発生すれば false
     */
    private boolean downloadMdpBrush(Brush brush, String fileUrl, Context context) {
        // Copies the raw .mdp bytes into the app's files directory instead of decoding them, then
        // records the full path on the brush and adds it.
        if (context == null) {
            return false;
        }

        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.Response response;
        try {
            response = client.newCall(ApiRequestFactory.buildImageGetRequest(context, fileUrl)).execute();

            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return false;
            }
        } catch (NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        }

        // try-with-resources closes the network stream after the copy, and also when any step
        // inside throws.
        try (InputStream is = response.body().byteStream()) {
            // Files go into an mdp_brush folder under the app's files directory; if
            // FileUtil.createDirectory returns false, that is reported as the network error.
            String directoryPath = context.getFilesDir().toString() + "/mdp_brush";
            if (!FileUtil.createDirectory(directoryPath)) {
                errorMessage = context.getString(R.string.message_network_error);
                return false;
            }

            // The name is "b", the current time in milliseconds and ".mdp", e.g. "b123.mdp".
            String filename = "b" + System.currentTimeMillis() + ".mdp";
            FileOutputStream fos = new FileOutputStream(directoryPath + "/" + filename);
            try {
                // Copies in 4096-byte chunks until read returns -1; for a 10000-byte file where
                // each read fills the buffer, the writes are 4096, 4096 and 1808 bytes.
                byte[] buf = new byte[4096];
                int size;
                while ((size = is.read(buf)) != -1) {
                    fos.write(buf, 0, size);
                }
                fos.flush();
            } finally {
                // Closing in finally releases the file handle even if a read or write throws
                // partway through the copy.
                fos.close();
            }

            // The stored value is the directory plus the file name, e.g. the files directory
            // followed by /mdp_brush/b123.mdp.
            brush.mBitmapName = directoryPath + "/" + filename;
            addBrush(brush, context);

            return true;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every non-eraser brush in this class reaches the brushes list through here, and counting and
     * appending happen only when a Context exists.
     */
    private void addBrush(Brush brush, Context context) {
        if (context == null) {
            return;
        }

        brushCount++;
        brushes.add(brush);
    }

    /**
     * BrushSettings から Brushを生成
     *
     * @param source BrushSettings
     * @return Brush
     */
    private static Brush toBrush(BrushSettings source) {
        // Maps server settings to a Brush without any I/O, so it can be used directly for erasers
        // and simple types. The common fields come first, with percentages turned into fractions,
        // e.g. minWidthRatioPercent 30 gives mMinR 0.3 and opacityPercent 80 gives mOpaque 0.8.
        // The type switch then sets mType and that type's options, copying each nullable value
        // only when it is present, so Brush's initial values remain otherwise.
        Brush brush = new Brush();

        // 筆圧をブラシサイズに反映
        brush.mPressWidth = source.getWidthByPressure();
        // 筆圧を透明度に反映
        if (source.getOpacityByPressure() != null) {
            // Copied only when present; a null keeps whatever value Brush started with.
            brush.mPressTrans = source.getOpacityByPressure();
        }
        // ソフトエッジ
        // Soft edge starts off. Only ERASER and BITMAP_PATTERN set it, from fadeOut.
        brush.mSoftEdge = false;
        // ブラシサイズ
        brush.mR = source.getWidth();

        // 最小ブラシサイズ
        brush.mMinR = (float) source.getMinWidthRatioPercent() / 100f;
        // 不透明度
        brush.mOpaque = (float) source.getOpacityPercent() / 100f;

        // ラベル
        brush.mName = source.getLabel();

        // ブラシのバージョン
        brush.mBrushVersion = 1;

        // ブラシタイプ
        switch (source.getType()) {
            // A given rotate angle is used together with the optional random range. Otherwise the
            // angle falls back to 50 and the randomRotate flag maps 1 to 100 and any other value
            // to 0, e.g. randomRotate 1 gives mOptionBmp2_Random 100. A null flag leaves the
            // random value untouched.
            case BITMAP:
                brush.mType = Brush.BITMAP;
                if (source.getRotateAngle() != null) {
                    brush.mOptionBmp1_Angle = source.getRotateAngle().intValue();
                    if (source.getRotateRandomRange() != null) {
                        brush.mOptionBmp2_Random = source.getRotateRandomRange().intValue();
                    }
                } else {
                    brush.mOptionBmp1_Angle = 50;
                    if (source.getRandomRotate() != null) {
                        if (source.getRandomRotate() == 1) {
                            brush.mOptionBmp2_Random = 100;
                        } else {
                            brush.mOptionBmp2_Random = 0;
                        }
                    }
                }
                if (source.getSpacing() != null) {
                    brush.mOptionBmp0_Interval = source.getSpacing().intValue();
                }
                if (source.getRotate() != null) {
                    brush.mOptionBmp1_Rotate = source.getRotate().intValue();
                }
                if (source.getApplyForegroundColor() != null) {
                    brush.mOptionBmp3_Apply = source.getApplyForegroundColor().intValue();
                }
                if (source.getColorJitter() != null) {
                    brush.mOptionBmp4_CJ = source.getColorJitter().intValue();
                }
                if (source.getHueJitter() != null) {
                    brush.mOptionBmp5_HJ = source.getHueJitter().intValue();
                }
                break;
            case PEN:
                brush.mType = Brush.PEN;
                if (source.getForceFadeInOut() != null) {
                    brush.mIriNuki = source.getForceFadeInOut();
                }
                break;
            case ERASER:
                brush.mType = Brush.ERASER;
                if (source.getFadeOut() != null) {
                    brush.mSoftEdge = source.getFadeOut();
                }
                break;
            case AIR_BRUSH:
                brush.mType = Brush.AIR;
                break;
            case WATER_COLOR:
                brush.mType = Brush.WC;
                if (source.getBlendColor() != null) {
                    brush.mOptionWcMix = source.getBlendColor().intValue();
                }
                if (source.getLoadColor() != null) {
                    brush.mOptionWcLoad = source.getLoadColor().intValue();
                }
                break;
            // Same angle rule as BITMAP, but when no angle is given the along value is forced to 0
            // and the particleRotate flag sets the rotate value to 100 or 0.
            case BITMAP_SCATTER_WATER_COLOR:
                brush.mType = Brush.SCATTER_WC;
                if (source.getRotateAngle() != null) {
                    brush.mOptionScatWc3_Angle = source.getRotateAngle().intValue();
                    if (source.getRotateRandomRange() != null) {
                        brush.mOptionScatWc3_Rotate = source.getRotateRandomRange().intValue();
                    }
                    if (source.getRotate() != null) {
                        brush.mOptionScatWc3_Along = source.getRotate().intValue();
                    }
                } else {
                    brush.mOptionScatWc3_Angle = 50;
                    brush.mOptionScatWc3_Along = 0;
                    if (source.getParticleRotate() != null) {
                        if (source.getParticleRotate() == 1) {
                            brush.mOptionScatWc3_Rotate = 100;
                        } else {
                            brush.mOptionScatWc3_Rotate = 0;
                        }
                    }
                }
                if (source.getScatterStrength() != null) {
                    brush.mOptionScatWc0_Strong = source.getScatterStrength().intValue();
                }
                if (source.getParticleSize() != null) {
                    brush.mOptionScatWc1_Size = source.getParticleSize().intValue();
                }
                if (source.getParticleRandom() != null) {
                    brush.mOptionScatWc2_Random = source.getParticleRandom().intValue();
                }
                if (source.getBlendColor() != null) {
                    brush.mOptionScatWc4_Mix = source.getBlendColor().intValue();
                }
                if (source.getLoadColor() != null) {
                    brush.mOptionScatWc5_Load = source.getLoadColor().intValue();
                }
                break;
            // Combines BITMAP's spacing and rotation fields with WATER_COLOR's mix and load
            // fields; foreground colour and jitter are not read for this type.
            case BITMAP_WATER_COLOR:
                brush.mType = Brush.BITMAP_WC;
                if (source.getRotateAngle() != null) {
                    brush.mOptionBmp1_Angle = source.getRotateAngle().intValue();
                    if (source.getRotateRandomRange() != null) {
                        brush.mOptionBmp2_Random = source.getRotateRandomRange().intValue();
                    }
                } else {
                    brush.mOptionBmp1_Angle = 50;
                    if (source.getRandomRotate() != null) {
                        if (source.getRandomRotate() == 1) {
                            brush.mOptionBmp2_Random = 100;
                        } else {
                            brush.mOptionBmp2_Random = 0;
                        }
                    }
                }
                if (source.getSpacing() != null) {
                    brush.mOptionBmp0_Interval = source.getSpacing().intValue();
                }
                if (source.getRotate() != null) {
                    brush.mOptionBmp1_Rotate = source.getRotate().intValue();
                }
                if (source.getBlendColor() != null) {
                    brush.mOptionWcMix = source.getBlendColor().intValue();
                }
                if (source.getLoadColor() != null) {
                    brush.mOptionWcLoad = source.getLoadColor().intValue();
                }
                break;
            case BLUR:
                brush.mType = Brush.BLUR;
                if (source.getBlurIntensity() != null) {
                    brush.mOptionBlur_Strong = source.getBlurIntensity().intValue();
                }
                break;
            case SMUDGE:
                // SMUDGE maps to Brush.FINGER and takes no extra options.
                brush.mType = Brush.FINGER;
                break;
            // Only the artwork id and options are set here; the script path is attached later by
            // loadBrushDetail after the detail request.
            case SCRIPT:
                brush.mType = Brush.SCRIPT;
                if (source.getArtworkId() != null) {
                    brush.mArtworkId = source.getArtworkId();
                }
                if (source.getOptions() != null) {
                    brush.mOptions = source.getOptions();
                }
                break;
            // Shares the fadeOut-to-soft-edge rule with ERASER and writes only its own mOptionPtn_
            // fields.
            case BITMAP_PATTERN:
                brush.mType = Brush.BITMAP_PATTERN;
                if (source.getFadeOut() != null) {
                    brush.mSoftEdge = source.getFadeOut();
                }
                if (source.getApplyForegroundColor() != null) {
                    brush.mOptionPtn_Apply = source.getApplyForegroundColor().intValue();
                }
                if (source.getDisplaceDirectionFixed() != null) {
                    brush.mOptionPtn_Direction_fix = source.getDisplaceDirectionFixed().intValue();
                }
                if (source.getDisplaceDirectionPercent() != null) {
                    brush.mOptionPtn_Direction = source.getDisplaceDirectionPercent().intValue();
                }
                if (source.getDisplaceDistancePercent() != null) {
                    brush.mOptionPtn_Random = source.getDisplaceDistancePercent().intValue();
                }
                break;
            case EDGE:
                brush.mType = Brush.EDGE;
                if (source.getEdgeWidth() != null) {
                    brush.mEdgeWidth = source.getEdgeWidth().intValue();
                }
                break;
            // Uses the same rotation fallback as BITMAP_SCATTER_WATER_COLOR on the mOptionScat
            // fields, and reads foreground colour and jitter instead of mix and load.
            case BITMAP_SCATTER:
                brush.mType = Brush.SCATTER;
                if (source.getRotateAngle() != null) {
                    brush.mOptionScat3_Angle = source.getRotateAngle().intValue();
                    if (source.getRotateRandomRange() != null) {
                        brush.mOptionScat3_Rotate = source.getRotateRandomRange().intValue();
                    }
                    if (source.getRotate() != null) {
                        brush.mOptionScat3_Along = source.getRotate().intValue();
                    }
                } else {
                    brush.mOptionScat3_Angle = 50;
                    brush.mOptionScat3_Along = 0;
                    if (source.getParticleRotate() != null) {
                        if (source.getParticleRotate() == 1) {
                            brush.mOptionScat3_Rotate = 100;
                        } else {
                            brush.mOptionScat3_Rotate = 0;
                        }
                    }
                }
                if (source.getScatterStrength() != null) {
                    brush.mOptionScat0_Strong = source.getScatterStrength().intValue();
                }
                if (source.getParticleSize() != null) {
                    brush.mOptionScat1_Size = source.getParticleSize().intValue();
                }
                if (source.getParticleRandom() != null) {
                    brush.mOptionScat2_Random = source.getParticleRandom().intValue();
                }
                if (source.getApplyForegroundColor() != null) {
                    brush.mOptionScat4_Apply = source.getApplyForegroundColor().intValue();
                }
                if (source.getColorJitter() != null) {
                    brush.mOptionScat5_CJ = source.getColorJitter().intValue();
                }
                if (source.getHueJitter() != null) {
                    brush.mOptionScat6_HJ = source.getHueJitter().intValue();
                }
                break;
            // Any other type returns a Brush with only the common fields set and mType left at its
            // initial value.
            default:
                break;
        }

        return brush;
    }

    @Override
    protected void onCancelled() {
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, and with the
        // callback cleared this task holds no reference to the listener.
        callback = null;
        super.onCancelled();
    }

    /**
     * ブラシ群を読み込み、成否を返す
     *
     * @param params execute()に渡された可変引数<br>
     *               [0]Context<br>
     *               [1]ブラシ設定を含む PrefAlpacaBrushesGetResponse<br>
     * @return 成功すれば true、失敗すれば false
     */
    @Override
    protected Boolean doInBackground(Object[] params) {
        // The order of params is fixed by the caller: the Context comes first and the preferences
        // response second, and any other types throw ClassCastException here.
        Context context = (Context) params[0];
        PrefAlpacaBrushesGetResponse prefAlpacaBrushesGetResponse = (PrefAlpacaBrushesGetResponse) params[1];

        // 消しゴムをここでリストに追加
        List<BrushSettings> brushes = prefAlpacaBrushesGetResponse.getBody().getBrushes();
        // Top-level erasers are converted at once with toBrush; they need no download and are not
        // included in totalCount.
        List<BrushSettings> erasers = prefAlpacaBrushesGetResponse.getBody().getErasers();
        for (BrushSettings eraser : erasers) {
            this.erasers.add(toBrush(eraser));
        }

        // 直下のブラシ数を総数に加える
        totalCount += brushes.size();
        // ブラシグループ内にある消しゴム以外のブラシを総数に加える
        for (BrushGroup brushGroup : prefAlpacaBrushesGetResponse.getBody().getGroups()) {
            // totalCount covers every top-level brush plus each group's non-ERASER brushes, e.g. 3
            // top-level brushes and a group of 2 brushes and 1 eraser give 5.
            for (BrushSettings brush : brushGroup.getBrushes()) {
                switch (brush.getType()) {
                    case ERASER:
                        break;
                    default:
                        totalCount++;
                        break;
                }
            }
        }

        // 直下の全ブラシを新リストに入れる
        boolean success = true;
        // Top-level brushes are processed in order, and any type outside the six download types,
        // ERASER included, goes straight to brushes via toBrush.
        for (BrushSettings brush : brushes) {
            switch (brush.getType()) {
                case SCRIPT:
                case BITMAP:
                case BITMAP_SCATTER:
                case BITMAP_SCATTER_WATER_COLOR:
                case BITMAP_WATER_COLOR:
                case BITMAP_PATTERN:
                    // The break inside the if only leaves the switch, so the success check after
                    // it ends the loop at the first failed brush. Brushes added before that stay
                    // in the list but are never delivered, because onError is sent instead.
                    if (!loadBrushDetail(brush, context)) {
                        success = false;
                        break;
                    }
                    break;
                default:
                    addBrush(toBrush(brush), context);
                    break;
            }
            if (!success) {
                break;
            }
        }
        // A failure among the top-level brushes skips all groups.
        if (!success) {
            return false;
        }

        // ブラシグループ内の全ブラシを新リストに入れる
        for (BrushGroup brushGroup : prefAlpacaBrushesGetResponse.getBody().getGroups()) {
            // Groups are handled after all top-level brushes, so group brushes come after them in
            // the brushes list.
            for (BrushSettings brush : brushGroup.getBrushes()) {
                switch (brush.getType()) {
                    case SCRIPT:
                    case BITMAP:
                    case BITMAP_SCATTER:
                    case BITMAP_SCATTER_WATER_COLOR:
                    case BITMAP_WATER_COLOR:
                    case BITMAP_PATTERN:
                        if (!loadBrushDetail(brush, context)) {
                            success = false;
                            break;
                        }
                        break;
                    // Group erasers join the erasers list after the top-level erasers instead of
                    // going through addBrush.
                    case ERASER:
                        this.erasers.add(toBrush(brush));
                        break;
                    default:
                        addBrush(toBrush(brush), context);
                        break;
                }
                if (!success) {
                    break;
                }
            }
            // The second check also leaves the outer group loop once any brush in a group fails.
            if (!success) {
                break;
            }
        }
        if (!success) {
            return false;
        }

        return true;
    }
}
