/*
 * Spreads work over a list of HandlerThreads by handing out their Loopers in round-robin order,
 * with index pointing at the next thread. The String constructor creates and starts three threads
 * itself; the other constructor takes a prepared list and a starting index.
 */
package app.campaign;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;

public final class LooperPool {
    public int index;
    public final ArrayList threads;

    public LooperPool(int index, ArrayList threads) {
        this.index = index;
        this.threads = threads;
    }

    // Hands out the threads' loopers in turn, starting over after the last one.
    public Looper nextLooper() {
        ArrayList threadList;
        int current = this.index;
        HandlerThread handlerThread;
        threadList = this.threads;
        // An index at or past the end wraps to thread 0 and sets index to 1: with three threads,
        // index 3 returns thread 0's looper. An empty list returns null.
        if (current < threadList.size()) {
            handlerThread = (HandlerThread) threadList.get(this.index);
            this.index++;
        } else if (threadList.isEmpty()) {
            return null;
        } else {
            handlerThread = (HandlerThread) threadList.get(0);
            this.index = 1;
        }
        return handlerThread.getLooper();
    }

    public LooperPool(String name) {
        this.threads = new ArrayList();
        for (int i = 0; i < 3; i++) {
            HandlerThread handlerThread = new HandlerThread("com.five-corp." + name + "-" + i);
            handlerThread.start();
            this.threads.add(handlerThread);
        }
        this.index = 0;
    }
}
