/*
 * Runnable that first reports a playback error to a listener and then hands an ad selection to the
 * hub's registered entries. run builds one SelectionContext from the creative, callback, slot
 * index, error and the current clock time. It then enqueues a SelectionTask on each registry entry
 * that does not exclude the ad's slot.
 */
package ad.listener;

import moviecache.ChunkLoader;
import adcore.HubEntry;
import adregistry.BannerRequest;
import adrequest.SelectionContext;
import adtask.SelectionTask;
import adtiming.TimingRecord;

import java.util.ArrayList;

public final class AdSelectTask implements Runnable {

    public final AdServiceHub owner;

    public final ValuePair callback;

    public final com.five_corp.ad.i listener;

    public final adcore.PlaybackError request;

    public final app.campaign.Creative adSelector;

    public final int slotIndex;

    public AdSelectTask(final AdServiceHub owner, final com.five_corp.ad.i listener,
                 final adcore.PlaybackError request, final app.campaign.Creative adSelector,
                 final ValuePair callback, final int slotIndex) {
        this.owner = owner;
        this.listener = listener;
        this.request = request;
        this.adSelector = adSelector;
        this.callback = callback;
        this.slotIndex = slotIndex;
    }
    @Override
    public final void run() {

        final AdServiceHub owner2 = this.owner;
        final com.five_corp.ad.i listener2 = this.listener;

        // Throws NullPointerException here if owner is null, before the listener is told anything.
        owner2.getClass();
        final ErrorReporter errorInfo = this.request.toErrorReporter();
        // The error is reported before any selection task is queued.
        listener2.onError(errorInfo);

        // One context is shared by every queued task; its timing record starts from the hub
        // clock's current time.
        final SelectionContext context = new SelectionContext(this.adSelector, this.callback, this.slotIndex, this.request, new TimingRecord(1, 1, 1, owner2.clock.now()), 0L, null, null);
        final ArrayList list = ((BannerRequest) owner2.scheduler.adRegistry).snapshot();
        final int size = list.size();
        int i = 0;
        // Hand the selection to every hub entry that has not excluded this slot.
        while (true) {
            if (i >= size) {
                return;
            }
            final Object next = list.get(i);
            ++i;
            final HubEntry obj = (HubEntry) next;
            if (obj.excludedSlotIds.contains(context.ad.slot.id)) {
                continue;
            }
            final adcore.SelectionConfig selector = obj.config;
            final ChunkLoader loader = obj.loader;
            // Each task pairs the shared context with that entry's own config and loader.
            SelectionTask newInstance = new SelectionTask(context, selector, loader);
            obj.queue.enqueue(newInstance);
        }
    }
}
