package image.curves;

import android.graphics.Point;
import android.os.Handler;

import colors.ColorSettings;

import com.jjoe64.graphview.GraphView;

import editor.CurveEditor;

import java.util.HashMap;
import java.util.Iterator;

/**
 * curves must hold a ToneCurve for COMMON and for activeChannel, or the lookups below fail.
 */
public final class CurveManager {
    public int count;
    public CurveEditor binding;
    public Handler handler;
    public Point lastPoint;
    public ColorSettings colorSettings;
    public Channel activeChannel;

    public HashMap curves;

    /**
     * Every curve is reset and deselected, then only COMMON is selected.
     */
    public final void resetCurves() {
        Iterator iterator = this.curves.values().iterator();

        ToneCurve t;
        while(iterator.hasNext()) {
            t = (ToneCurve)iterator.next();
            t.reset();
            t.selected = false;
        }

        t = (ToneCurve)this.curves.get(Channel.COMMON);
        t.selected = true;
        this.redraw();
    }

    /**
     * The channel argument is replaced by COMMON whenever the active curve is unselected. Table
     * slots beyond the sample count stay 0. The default curve gives exactly 256 samples.
     */
    public final int[] buildLookupTable(Channel channel) {
        ToneCurve t = (ToneCurve)this.curves.get(this.activeChannel);
        // fall back to the common curve while the active curve is not selected
        if (!t.selected) {
            channel = Channel.COMMON;
        }

        Point[] samples = ((ToneCurve)this.curves.get(channel)).computeSamples();
        int[] table = new int[256];

        for(int i = 0; i < 256; ++i) {
            table[i] = i < samples.length ? samples[i].y : 0;
        }

        return table;
    }

    public final void redraw() {
        CurveEditor vb = this.binding;
        GraphView graph = vb.layout.graphView;
        graph.a.clear();
        graph.d(false);
        int selectedCount = 0;
        Iterator iterator = this.curves.keySet().iterator();

        boolean showCommon;
        ToneCurve curve;
        Channel key;
        while(iterator.hasNext()) {
            key = (Channel)iterator.next();
            curve = (ToneCurve)this.curves.get(key);

            if (curve.selected) {
                ++selectedCount;
            }
        }

        // the common curve is only drawn while fewer than four curves are selected
        showCommon = selectedCount < 4;
        iterator = this.curves.keySet().iterator();

        // Selected curves other than the active one are drawn without control points. The active
        // curve is drawn last, with its points, even when unselected.
        while(true) {
            do {
                do {
                    if (!iterator.hasNext()) {
                        curve = (ToneCurve)this.curves.get(this.activeChannel);

                        vb.drawCurve(this.activeChannel, curve.getPoints(), curve.computeSamples());
                        return;
                    }

                    key = (Channel)iterator.next();
                    curve = (ToneCurve)this.curves.get(key);
                } while(!curve.selected);
            } while(key == Channel.COMMON && !showCommon);

            Channel key1 = this.activeChannel;

            if (key != key1) {
                vb.drawCurve(key, new Point[0], curve.computeSamples());
            }
        }
    }
}
