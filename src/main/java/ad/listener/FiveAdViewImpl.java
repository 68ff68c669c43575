/*
 * Implements the ad interface for an ad view that has no container of its own. Like the banner, it
 * is built either from a slot id, starting NOT_LOADED with a loader, or from an AdInfo that is
 * already loaded, starting LOADED with a ready a_2. Both paths register a fresh ListenerHolder and
 * attach one AdLoadCallback, built with code 1, to both event channels. The lock guards reads of
 * state and ad.
 */
package ad.listener;

import android.content.Context;

import callback.AdLoader;
import callback.ListenerHolder;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdViewEventListener;
import com.five_corp.ad.a_2;
import event.AdEventHub;
import model.AdInfo;
import sound.SoundController;

public final class FiveAdViewImpl implements FiveAdInterface {
    /**
     * This lock guards state and ad, so getState and getCreativeType each see one consistent
     * value.
     */
    public final Object lock=new Object();
    public AdState state;
    public final AdSlot slot;
    public final Context context;
    public final SoundController soundManager;
    public final ListenerHolder listeners;
    public final AdLoadCallback sessionListener;
    public final AdLoader loader;
    public final AdEventHub events;
    public final AdConfig config;
    public final SoundController soundHolder;
    public String fiveAdTag=null;
    /**
     * This stays null on the slot-id path until an ad exists.
     */
    public a_2 ad=null;

    /**
     * Looks up the slot through the process-wide SDK config and creates a loader for later
     * loading.
     */
    public FiveAdViewImpl(Context context,String slotId) {
        this.state=AdState.NOT_LOADED;
        this.config= AdSdkHolder.getInstance().config;
        this.events=new AdEventHub();
        this.slot=this.config.slotRegistry.getSlot(slotId);
        this.context=context;
        this.listeners=new ListenerHolder(this,this.events);
        this.listeners.register();
        this.soundManager=new SoundController(this.config.soundConfig.get());
        this.soundHolder=this.config.sharedSound;
        this.loader=new AdLoader(this.soundManager,this.soundHolder,this.events);
        // This passes code 1, where the banner passes 2.
        this.sessionListener=new AdLoadCallback(this,1);
        this.events.primaryChannel.addListener(this.sessionListener);
        this.events.secondaryChannel.addListener(this.sessionListener);
    }
    /**
     * Uses the supplied config instead of the global one and has no loader, because params already
     * describe a loaded ad.
     */
    public FiveAdViewImpl(Context context,AdConfig config,AdInfo params) {
        this.state=AdState.LOADED;
        this.config=config;
        this.events=new AdEventHub();
        this.context=context;
        this.slot=params.slotInfo.slot;
        this.listeners=new ListenerHolder(this,this.events);
        this.listeners.register();
        this.soundManager=new SoundController(this.config.soundConfig.get());
        this.soundHolder=config.sharedSound;
        this.loader=null;
        this.sessionListener=new AdLoadCallback(this,1);
        // The a_2 gets a null container here, unlike the banner, which passes its FrameLayout.
        this.ad=new a_2(context,config,null,this.listeners,this.soundManager,params,this.soundHolder,this.events);
        this.events.primaryChannel.addListener(this.sessionListener);
        this.events.secondaryChannel.addListener(this.sessionListener);
    }
    public final void setLoadListener(FiveAdLoadListener listener) {
        this.listeners.loadListener.set(listener);
    }
    public final void setViewEventListener(FiveAdViewEventListener listener) {
        this.listeners.viewEventListener.set(listener);
    }
    public final String getSlotId() {
        return this.slot.slotId;
    }
    public final void enableSound(boolean enable) {
        this.soundManager.setEnabled(enable);
    }
    public final void setFiveAdTag(String tag) {
        this.fiveAdTag=tag;
    }
    public final String getFiveAdTag() {
        return this.fiveAdTag;
    }
    public final boolean isSoundEnabled() {
        // Reads the per-view SoundController that enableSound sets.
        return this.soundManager.state().isEnabled();
    }
    public final AdState getState() {
        synchronized (this.lock) {
            AdState type = this.state;
            return type;
        }
    }
    /**
     * The ad reference is copied under lock; the result is NOT_LOADED until an ad exists.
     */
    public final CreativeType getCreativeType() {
        a_2 ad=null;
        synchronized (this.lock) {
            ad=this.ad;
        }
        if (ad != null) {
            return ad.l_2.creative.type;
        }
        return CreativeType.NOT_LOADED;
    }

    static {
        FiveAdViewImpl.class.toString();
    }

}
