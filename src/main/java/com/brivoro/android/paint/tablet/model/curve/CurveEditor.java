/*
 * Edits tone curves for the COMMON channel and for R, G and B, each held as a CurveChannel in the
 * channels map. pressAt selects a nearby control point or inserts a new one, and the dragTo calls
 * that follow move the selected point; both act on the channel named by the channel field. Edits
 * on COMMON are copied into R, G and B with their dirty flags cleared, so those channels keep
 * following COMMON until they are edited themselves. After each change, notifyChanged reports the
 * curves to the CurveListener, and buildLut turns a channel's curve into a lookup table.
 */
package com.brivoro.android.paint.tablet.model.curve;

import android.graphics.Point;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * トーンカーブエディタ.
 *
 */
public final class CurveEditor {
    /**
     * Upper bound for both axes; clampValue and buildLut read it at call time.
     */
    public static int maxValue = 255;
    /**
     * Compared with a squared distance, so a touch hits a point within about 25.5 units.
     */
    private static int hitRadius = 650;

    private CurveListener listener;
    public Channel channel;
    public Map<Channel, CurveChannel> channels;

    /**
     * Index into the current channel's points; -1 means a touch added a point or selected nothing.
     */
    public int selectedIndex = 0;
    public Handler handler = new Handler();
    /**
     * Posted by pressAt to report the selection after a one-second hold; dragTo cancels it once
     * the finger moves away.
     */
    public Runnable updateTask = new Runnable() {
        public void run() {
            listener.onSelect(selectedIndex);
        }
    };
    private Point lastTouch = new Point(0, 0);

    /**
     * コンストラクタ.
     *
     * @param interpolator 補間方式
     * @param listener     リスナー
     */
    public CurveEditor(Interpolator interpolator, CurveListener listener) {

        this.listener = listener;
        this.channel = Channel.COMMON;
        this.channels = new HashMap<>();
        this.channels.put(Channel.COMMON, new CurveChannel(interpolator, maxValue));
        this.channels.put(Channel.R, new CurveChannel(interpolator, maxValue));
        this.channels.put(Channel.G, new CurveChannel(interpolator, maxValue));
        this.channels.put(Channel.B, new CurveChannel(interpolator, maxValue));
        reset();
    }

    /**
     * ユーザーがエディターにタッチしたときに呼び出されます
     *
     * @param point タッチポイント
     */
    public final void pressAt(Point point) {
        CurveChannel target = currentSeries();
        Point[] cpts = target.getPoints();
        int index = -1;
        // Starts at 255 squared, so any point closer than that can become the candidate.
        double dist = maxValue * maxValue;
        for (int i = 0; i < cpts.length; i++) {
            Point cp = cpts[i];
            // Points at x 0 or at maxValue can't be picked, which keeps the curve's endpoints
            // fixed.
            if (cp.x != 0 && cp.x != maxValue) {
                double cdist = Math.pow(point.x - cp.x, 2) + Math.pow(point.y - cp.y, 2);
                if (cdist < dist) {
                    index = i;
                    dist = cdist;
                }
            }
        }

        // Miss case: a new point goes in before the first point with a larger x. Example: points
        // (0,0),(255,255) and a touch at (100,120) insert at index 1.
        if (index < 0 || dist > hitRadius) {
            selectedIndex = -1;
            Point npoint = clampPoint(point);
            for (int i = 0; i < cpts.length; i++) {
                Point cp = cpts[i];
                // A touch at x 255 finds no larger x, so nothing is inserted and selectedIndex
                // stays -1.
                if (cp.x > npoint.x) {
                    //既存のポイントに一致する場合に挿入しないでください
                    if (i > 0 && cpts[i - 1].x == npoint.x) {
                        return;
                    }
                    //追加
                    target.points.add(i, npoint);
                    // When COMMON is edited, R, G and B get its points with dirty cleared, so
                    // buildLut keeps using COMMON for them.
                    target.dirty = true;
                    if (channel == Channel.COMMON) {
                        for (Channel ch : new Channel[]{Channel.R, Channel.G, Channel.B}) {
                            channels.get(ch).setPoints(target.getPoints());
                            channels.get(ch).dirty = false;
                        }
                    }
                    selectedIndex = i;
                    notifyChanged();
                    break;
                }
            }
            return;
        }
        selectedIndex = index;

        // Hold for one second without moving and the listener's onSelect fires via updateTask.
        handler.postDelayed(updateTask, 1000);

        // Reference point for the drag distance that cancels the pending select callback.
        lastTouch = point;
    }

    /**
     * ユーザーがエディタをドラッグしているときに呼び出されます
     */
    public final void dragTo(Point point) {
        CurveChannel target = currentSeries();
        Point[] cpts = target.getPoints();
        // Does nothing after a miss, since selectedIndex is then -1.
        if (selectedIndex >= 0 && selectedIndex < cpts.length) {

            double dist = Math.pow(point.x - lastTouch.x, 2) + Math.pow(point.y - lastTouch.y, 2);
            // Squared distance above 100 means a move of more than 10 units, which turns the hold
            // into a drag.
            if (dist > 100) {
                handler.removeCallbacks(updateTask);
            }

            Point npoint = clampPoint(point);
            // Rejects moves that reach or pass a neighbour's x, so x stays strictly ascending and
            // no two points share an x.
            if ((selectedIndex > 0 && npoint.x <= cpts[selectedIndex - 1].x)
                    || (selectedIndex + 1 < cpts.length && cpts[selectedIndex + 1].x <= npoint.x)) {
                return;
            }
            target.points.set(selectedIndex, clampPoint(point));
            target.dirty = true;
            if (channel == Channel.COMMON) {
                for (Channel ch : new Channel[]{Channel.R, Channel.G, Channel.B}) {
                    channels.get(ch).setPoints(target.getPoints());
                    channels.get(ch).dirty = false;
                }
            }
            notifyChanged();
        }
    }

    public final void notifyChanged() {
        listener.onChanged();
        // Counts dirty channels; when all four are dirty, COMMON is left out of the neighbour
        // updates.
        int modsCount = 0;
        for (Channel ch : channels.keySet()) {
            CurveChannel series = channels.get(ch);
            if (series.dirty) {
                modsCount++;
            }
        }
        boolean updateAll = modsCount < 4;
        //他のチャンネルへの更新を通知
        for (Channel ch : channels.keySet()) {
            CurveChannel series = channels.get(ch);
            // Other channels get only their interpolated curve, with an empty control point array;
            // the current channel is reported last.
            if (series.dirty && ((ch != Channel.COMMON) || updateAll) && (ch != (channel))) {
                listener.onCurveUpdated(ch, new Point[]{}, series.getInterpolatedPoints());
            }
        }
        //update current channel
        CurveChannel cur = channels.get(channel);
        // The current channel is always reported, with both its control points and its
        // interpolated curve.
        listener.onCurveUpdated(channel, cur.getPoints(), cur.getInterpolatedPoints());
    }

    private static Point clampPoint(Point point) {
        return new Point(clampValue(point.x), clampValue(point.y));
    }

    private static int clampValue(int x) {
        return Math.min(Math.max(0, x), maxValue);
    }

    /**
     * 全チャンネルをリセットします.
     */
    public final void reset() {
        // Every curve goes back to identity with dirty cleared. Then COMMON alone is marked dirty,
        // so notifyChanged and buildLut use its curve.
        for (CurveChannel cp : channels.values()) {
            cp.reset();
            cp.dirty = false;
        }
        channels.get(Channel.COMMON).dirty = true;
        notifyChanged();
    }

    /**
     * 指定チャンネルのカーブを共通チャンネルのカーブに戻します.
     */
    public final void setChannel(Channel c) {
        // COMMON resets every channel; any other channel takes COMMON's points and loses its dirty
        // flag. The channel field itself is not changed.
        if (c == Channel.COMMON) {
            reset();
        } else {
            CurveChannel cch = channels.get(Channel.COMMON);
            channels.get(c).setPoints(cch.getPoints());
            channels.get(c).dirty = false;
            notifyChanged();
        }
    }

    /**
     * 指定したチャンネルの補間されたCurveをビルドします.
     *
     * @param ch チャンネル
     * @return 補間されたCurveを表す、整数値の配列
     */
    public final int[] buildLut(Channel ch) {
        // The requested channel is used only when it is dirty; otherwise the
        // common curve is used.
        Channel chi = (channels.get(ch).dirty) ? ch : Channel.COMMON;
        // Picks the channel's own curve only when it is dirty, otherwise COMMON's.
        Point[] ipts = channels.get(chi).getInterpolatedPoints();
        // コピー
        int[] tmp = new int[maxValue + 1];
        for (int i = 0; i < tmp.length; i++) {
            // Entry i takes the y of the i-th interpolated point; with endpoints at 0 and 255 that
            // is one entry per x, and missing entries become 0.
            tmp[i] = (i < ipts.length) ? ipts[i].y : 0;
        }
        return tmp;
    }

    /**
     * 現在チャンネルのカーブを取得
     *
     * @return CurveChannel
     */
    public final CurveChannel currentSeries() {
        return (channels.get(channel));
    }
}
