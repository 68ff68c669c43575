package image.curves;

import android.graphics.Point;
import android.os.Handler;

import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.jjoe64.graphview.GraphView;

import java.util.HashMap;
import java.util.Iterator;

/**
 * curves must hold a ToneCurve for COMMON and for currentChannel, or the lookups below fail.
 */
public final class CurveManager {
    /** Index of the control point being dragged, -1 when none. */
    public int dragIndex;
    public BreakingPanel binding;
    public Handler handler;
    /** Posted on touch down; deletes the grabbed point when the finger stays for a long press. */
    public Runnable longPressRunnable;
    public Point downPoint;
    public Channel currentChannel;

    public HashMap curves;

    /**
     * Every curve is reset and deselected, then only COMMON is selected.
     */
    public final void reset() {
        Iterator iterator = this.curves.values().iterator();

        ToneCurve t;
        while(iterator.hasNext()) {
            t = (ToneCurve)iterator.next();
            t.reset();
            t.selected = false;
        }

        t = (ToneCurve)this.curves.get(Channel.COMMON);
        t.selected = true;
        this.updateGraph();
    }

    /**
     * The channel argument is replaced by COMMON whenever the active curve is unselected. Table
     * slots beyond the sample count stay 0. The default curve gives exactly 256 samples.
     */
    public final int[] buildLookupTable(Channel channel) {
        ToneCurve t = (ToneCurve)this.curves.get(this.currentChannel);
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

    /**
     * Deletes the grabbed point (never an end point); deleting from the common curve copies the
     * common points into R, G and B again.
     */
    public final void deleteDragPoint() {
        ToneCurve curve = (ToneCurve)this.curves.get(this.currentChannel);
        if (this.dragIndex <= 0 || this.dragIndex >= curve.points.size() - 1) {
            return;
        }
        curve.points.remove(this.dragIndex);
        if (this.currentChannel == Channel.COMMON) {
            Channel[] channels = {Channel.R, Channel.G, Channel.B};
            for (Channel channel : channels) {
                ToneCurve channelCurve = (ToneCurve)this.curves.get(channel);
                channelCurve.points.clear();
                channelCurve.points.addAll(curve.points);
                channelCurve.edited = false;
            }
        }
        this.dragIndex = -1;
        this.updateGraph();
    }

    public final void updateGraph() {
        BreakingPanel vb = this.binding;
        GraphView graph = vb.toneCurveGraph;
        graph.removeAllSeries();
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
                        curve = (ToneCurve)this.curves.get(this.currentChannel);

                        vb.drawCurve(this.currentChannel, curve.getPoints(), curve.computeSamples());
                        return;
                    }

                    key = (Channel)iterator.next();
                    curve = (ToneCurve)this.curves.get(key);
                } while(!curve.selected);
            } while(key == Channel.COMMON && !showCommon);

            if (key != this.currentChannel) {
                vb.drawCurve(key, new Point[0], curve.computeSamples());
            }
        }
    }
}
