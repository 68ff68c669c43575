/*
 * One GraphRequest callback class serves two uses, chosen by the type code. For type 0, the
 * response goes to ExceptionAnalyzer.a with an InstrumentData. For any other type, it goes to
 * ErrorReportHandler.a with an ArrayList. The constructor pairs instrumentData with its type, and
 * onCompleted casts it to match.
 */
package instrument.callback;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class CallbackDispatcher implements GraphRequest.Callback
{
    public final int type;
    public final Object instrumentData;

    public CallbackDispatcher(Object instrumentData, int type) {
        this.type = type;
        this.instrumentData = instrumentData;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (type) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData)instrumentData, graphResponse);
                return;
            // Every non-zero type lands here, so instrumentData must then be an ArrayList or the
            // cast throws ClassCastException.
            default:
                ErrorReportHandler.a((ArrayList)instrumentData, graphResponse);
                return;
        }
    }

}
