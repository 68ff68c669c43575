/*
 * Builds an encoded signal string from device, app, settings and request data, and hands either
 * the result or an error to a collect-signals listener. Both callbacks only prepare data and then
 * post a runnable to the hub's main-thread handler, so the listener runs on the main thread. The
 * signal is a JSON object, encoded as UTF-8, then Base64 without line wraps, and prefixed with
 * "v1:". A JSONException instead yields a tracker carrying a
 * LOAD_AD_ERROR_SIGNAL_STRING_JSON_ERROR playback error.
 */
package ad.listener;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.google.ads.mediation.line.LineMediationAdapter$collectSignals$1;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;
import app.ads.MultiRouter;
import app.core.ErrorCode;
import app.core.PlaybackError;
import app.core.SdkEnvironment;
import app.device.AppEnvironmentInfo;
import app.image.ContentTypeList;
import app.request.SignalRequest;
import app.signal.TypeFlag;
import app.state.StateSnapshot;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalCollector implements com.five_corp.ad.internal.context.q, com.five_corp.ad.internal.context.r {
public final AdServiceHub owner;
public final LineMediationAdapter$collectSignals$1 listener;

public SignalCollector(AdServiceHub owner, LineMediationAdapter$collectSignals$1 listener) {
    this.owner = owner;
    this.listener = listener;
}

@Override
public void a(PlaybackError error) {
    this.owner.mainHandler.post(new ApiError(0, this.listener, error));
}

@Override
public void a(SignalRequest request) {
    AdServiceHub adServiceHub = this.owner;
    // State and environment values are read before the try block, so a failure here is not turned
    // into the JSON error result.
    StateSnapshot snapshot = adServiceHub.stateProvider.current();
    ValuePair valuePair = request.valuePair;
    TypeFlag typeFlag = request.typeFlag;
    SdkEnvironment environment = adServiceHub.lastFeedback;
    MultiRouter multiRouter = environment.router;
    BrushStore selectedBrush = environment.settings;
    AppEnvironmentInfo appEnvironmentInfo = environment.appInfo;
    com.moloco.sdk.internal.b molocoInfo = environment.services.j();
    RequestTracker requestTracker = null;
    try {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("dt", "Android");
        // The sv key carries a fixed number converted to a string.
        jSONObject.put("sv", String.valueOf(20250519));
        jSONObject.put("dv", Build.VERSION.RELEASE);
        jSONObject.put("pv", appEnvironmentInfo.packageVersion);
        jSONObject.put("s", appEnvironmentInfo.source);
        jSONObject.put("i", selectedBrush.id);
        jSONObject.put("hw", Build.MODEL);
        jSONObject.put("cr", appEnvironmentInfo.carrier);
        jSONObject.put("l", Locale.getDefault().toString());
        // Screen width and height come from the router's bounds rectangle at the moment of the
        // call.
        Rect screenBounds = multiRouter.getScreenBounds();
        jSONObject.put("sw", screenBounds.width());
        jSONObject.put("sh", screenBounds.height());
        jSONObject.put("sui", (String) multiRouter.delegate);
        // Some keys are optional: test appears only in test mode and ty only when the type is
        // non-null, so the receiver must accept their absence. nt, by contrast, is always written
        // as "1" or "0".
        if (selectedBrush.testMode) {
            jSONObject.put("test", "1");
        }
        String str = typeFlag.type;
        if (str != null) {
            jSONObject.put("ty", str);
        }
        jSONObject.put("nt", typeFlag.flag ? "1" : "0");
        jSONObject.put("ngnpa", ContentTypeList.encode(selectedBrush.getNgnpa()));
        jSONObject.put("ncd", ContentTypeList.encode(selectedBrush.getNcd()));
        jSONObject.put("maar", ContentTypeList.encode(selectedBrush.getMaar()));
        // The pair is written crosswise: second goes to sl and first goes to ld.
        jSONObject.put("sl", valuePair.second);
        jSONObject.put("ld", valuePair.first);
        jSONObject.put("ssm", PlayerStateMapper.map(snapshot.state));
        jSONObject.put("nexp", molocoInfo.a);
        String signalJson = jSONObject.toString();
        // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks; the whole JSON string
        // becomes "v1:" followed by one unbroken Base64 run.
        requestTracker = new RequestTracker(true, null, "v1:" + new String(Base64.encode(signalJson.getBytes(StandardCharsets.UTF_8), 2)));
    } catch (JSONException e) {
        requestTracker = new RequestTracker(false, new PlaybackError(ErrorCode.LOAD_AD_ERROR_SIGNAL_STRING_JSON_ERROR, null, e, null), null);
    }
    Handler handler = this.owner.mainHandler;
    LineMediationAdapter$collectSignals$1 collectSignalsListener = this.listener;
    // The tracker's paused flag picks the result runnable: kind 0 when it is false, kind 1
    // otherwise.
    handler.post(!requestTracker.paused ? new SignalResultRunnable(collectSignalsListener, requestTracker, 0) : new SignalResultRunnable(collectSignalsListener, requestTracker, 1));
}
}
