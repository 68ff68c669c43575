/*
 * Implements the ad interface for a banner drawn into its own FrameLayout. There are two ways to
 * build it. Given a slot id, it reads the process-wide SDK config and starts NOT_LOADED with a
 * loader. Given an AdInfo that is already loaded, it starts LOADED with a ready a_2 and no loader.
 * Both paths wire a fresh AdEventHub into a ListenerHolder and attach one AdLoadCallback to both
 * event channels. Getters read state and ad under lock and act on that snapshot.
 */
package ad.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import callback.AdLoader;
import callback.ListenerHolder;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdViewEventListener;
import com.five_corp.ad.a_2;
import event.AdEventHub;
import layout.AdSize;
import model.AdInfo;
import sound.SoundController;

public final class FiveAdBannerView implements FiveAdInterface {
			/**
			 * One AdLoadCallback is attached to both channels and built with code 2, where
			 * FiveAdViewImpl passes 1.
			 */
			public final AdLoadCallback sessionListener;
			public AdState state;
			public final AdSlot slot;
			public final Context              context;
			/**
			 * This controller belongs to this view and backs enableSound and isSoundEnabled,
			 * unlike soundHolder, which is taken from the config.
			 */
			public final SoundController       soundManager;
            /**
             * This is null when the view is built from an AdInfo that is already loaded.
             */
            public final AdLoader            loader;
			public final AdEventHub                    events;
			/**
			 * This stays null until an ad exists; readers copy it under lock before using it.
			 */
			public a_2              ad;
			public final ListenerHolder                     listeners;
			public final AdConfig config;
			public final MaterialFetchCallback      banner;
			public final SoundController       soundHolder;
			public final FrameLayout                          frame;
			public String         fiveAdTag;
			public final Object lock;
			public final Handler                     handler;

			{
							lock = new Object();
			}

			/**
			 * Builds an unloaded banner for a slot id, using the config held by AdSdkHolder.
			 */
			public FiveAdBannerView(Context context, String str) {
							this.fiveAdTag = null;
							this.context = context;
							this.config = AdSdkHolder.getInstance().config;
							this.events = new AdEventHub();
							this.slot = config.slotRegistry.getSlot(str);
							this.listeners = new ListenerHolder(this, this.events);
							listeners.register();
							this.soundManager = new SoundController(this.config.soundConfig.get());
							this.soundHolder = this.config.sharedSound;
							this.frame = new FrameLayout(context);
							this.state = AdState.NOT_LOADED;
							this.loader = new AdLoader(this.soundManager, this.soundHolder, this.events);
							this.sessionListener = new AdLoadCallback(this, 0x2);
							this.ad = null;
							this.banner = new MaterialFetchCallback(context, frame, this.soundHolder);
							// The Handler is bound to the main Looper, so any work posted to it
							// runs on the Android UI thread.
							this.handler = new Handler(Looper.getMainLooper());
							this.events.primaryChannel.addListener(this.sessionListener);
							this.events.secondaryChannel.addListener(this.sessionListener);
			}

			/**
			 * Builds a banner around an AdInfo that is already loaded, so state is LOADED at once
			 * and no loader is needed.
			 */
			public FiveAdBannerView(Context context, AdConfig whichConfig, AdInfo params) {
							this.fiveAdTag = null;
							this.context = context;
							this.config = whichConfig;
							this.events = new AdEventHub();
							this.slot = params.slotInfo.slot;
							this.listeners = new ListenerHolder(this, this.events);
							listeners.register();
							this.soundManager = new SoundController(this.config.soundConfig.get());
							this.soundHolder = whichConfig.sharedSound;
							this.frame = new FrameLayout(context);
							this.state = AdState.LOADED;
							this.loader = null;
							this.sessionListener = new AdLoadCallback(this, 0x2);
							// The a_2 receives this banner's frame as its container, where
							// FiveAdViewImpl passes null.
							this.ad = new a_2(context, whichConfig, this.frame, this.listeners, this.soundManager, params, this.soundHolder, this.events);
							this.banner = new MaterialFetchCallback(context, this.frame, whichConfig.sharedSound);
							AdSize size = params.layoutInfo.size;
							// Only apply the aspect ratio when both dimensions are known.
							if (size != null) {
											int mWidthPixels = size.width;
											// The height-to-width ratio is set only when both
											// sides are positive. For example, 320x50 gives 50.0 /
											// 320 = 0.15625; the cast to double keeps integer
											// division from making this 0.
											if (mWidthPixels > 0) {
															int mHeightPixels = size.height;
															if (mHeightPixels > 0) {
																			this.banner.setConfigHeightToWidthRatio((double) mHeightPixels / mWidthPixels);
															}
											}
							}
							this.handler = new Handler(Looper.getMainLooper());
							this.events.primaryChannel.addListener(this.sessionListener);
							this.events.secondaryChannel.addListener(this.sessionListener);
			}

			public final void enableSound(boolean z) {
							this.soundManager.setEnabled(z);
			}

			/**
			 * The ad reference is copied under lock and then read outside it; the result is null
			 * until an ad exists.
			 */
			public final AdInfo getAdInfo() {
							a_2 o5 = null;
							Object obj = this.lock;
							synchronized (obj) {
											o5 = this.ad;
							}
							if (o5 != null) {
											return o5.l_2;
							}
							return null;
			}

			/**
			 * Reports NOT_LOADED until an ad exists, otherwise the type of that ad's creative.
			 */
			public final CreativeType getCreativeType() {
							a_2 ad = null;
							synchronized (this.lock) {
											ad = this.ad;
							}
							if (ad != null) {
											return ad.l_2.creative.type;
							}
							return CreativeType.NOT_LOADED;
			}

			@Override
            public final String getFiveAdTag() {
							return this.fiveAdTag;
			}


			@Override
            public final String getSlotId() {
							return this.slot.slotId;
			}

			@Override
            public final AdState getState() {
							synchronized (this.lock) {
											return this.state;
							}
			}

			public final boolean isSoundEnabled() {
							// Reads the per-view controller, so this reflects enableSound and not
							// the shared sound holder.
							return this.soundManager.state().isEnabled();
			}

			public final void setFiveAdTag(String fiveAdTag) {
							this.fiveAdTag = fiveAdTag;
			}


			@Override
            public final void setLoadListener(FiveAdLoadListener adListener) {
							// The listener is stored in the ListenerHolder, where setting a new
							// one replaces the old.
							this.listeners.loadListener.set(adListener);
			}
				
			@Override
            public final void setViewEventListener(FiveAdViewEventListener viewListener) {
							this.listeners.viewEventListener.set(viewListener);
			}
}
