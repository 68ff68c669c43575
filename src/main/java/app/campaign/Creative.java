/*
 * Holds everything read for one creative as final fields set once by the constructor: its type and
 * CcId, timing, media URL and resource keys, display text, format tables, resources, events and
 * the ReadinessCheck. The static findFormatByKey turns a format name into a FormatEntry through
 * two lists: formats holds NamedCount pairs and formatIds holds FormatEntry objects.
 * isPlayableMovie tells whether the creative can be played as a movie.
 */
package app.campaign;

import ad.listener.CreativeType;
import app.ads.MultiRouter;
import app.format.FormatEntry;
import app.resource.ResourceEntry;
import app.resource.ResourceSet;

import java.util.ArrayList;
import java.util.List;

public final class Creative {
    public final CreativeType creativeType;
    public final String name;
    public final Long timestamp;
    public final CcId ccId;
    public final Integer priority;
    public final int mediaKind;
    public final int layoutKind;
    public final Range range;
    public final MultiRouter bid;
    public final FlowController flowController;
    public final String mediaUrl;
    public final ResourceKey resourceKey;
    public final Long contentLength;
    public final ResourceKey progress;
    public final ResourceKey skip;
    public final ResourceKey clickUrl;
    public final MultiRouter adInsertion;
    public final String title;
    public final String description;
    public final String buttonText;
    public final String thumbnail;
    public final ArrayList formats;
    public final ArrayList formatIds;
    public final List tags;
    public final ResourceSet resourceSet;
    public final ResourceEntry primaryEntry;
    public final ResourceEntry secondaryEntry;
    public final ArrayList events;
    public final String payload;
    public final ArrayList extras;
    public final ReadinessCheck readinessCheck;

    /**
     * Stores each argument as given. The lists are kept by reference, so later changes by the
     * caller show through. progressL, skipL and clickUrlL land in progress, skip and clickUrl.
     */
    public Creative(CreativeType creativeType, String name, Long timestamp, CcId ccId, Integer priority, int mediaKind,
            int layoutKind, Range range, MultiRouter bid, FlowController flowController, String mediaUrl,
            ResourceKey resourceKey, Long contentLength, ResourceKey progressL, ResourceKey skipL, ResourceKey clickUrlL,
            MultiRouter adInsertion, String title, String description, String buttonText, String thumbnail,
            ArrayList formats, ArrayList formatIds, List tags, ResourceSet resourceSet, ResourceEntry primaryEntry,
            ResourceEntry secondaryEntry, ArrayList events, String payload, ArrayList extras,
            ReadinessCheck readinessCheck) {
        this.creativeType = creativeType;
        this.name = name;
        this.timestamp = timestamp;
        this.ccId = ccId;
        this.priority = priority;
        this.mediaKind = mediaKind;
        this.layoutKind = layoutKind;
        this.range = range;
        this.bid = bid;
        this.flowController = flowController;
        this.mediaUrl = mediaUrl;
        this.resourceKey = resourceKey;
        this.contentLength = contentLength;
        this.progress = progressL;
        this.skip = skipL;
        this.clickUrl = clickUrlL;
        this.adInsertion = adInsertion;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.thumbnail = thumbnail;
        this.formats = formats;
        this.formatIds = formatIds;
        this.tags = tags;
        this.resourceSet = resourceSet;
        this.primaryEntry = primaryEntry;
        this.secondaryEntry = secondaryEntry;
        this.events = events;
        this.payload = payload;
        this.extras = extras;
        this.readinessCheck = readinessCheck;
    }

    // Resolves the key to an id through the named entries, then finds the entry with that id.
    public static FormatEntry findFormatByKey(Creative creative, String key) {
        // A null creative or key yields null. formats must hold only NamedCount and formatIds only
        // FormatEntry, or the casts below throw ClassCastException.
        if (creative == null || key == null) {
            return null;
        }
        Integer id = null;
        ArrayList entries = creative.formats;
        int size = entries.size();
        // The loop keeps going after a match, so the last matching name wins: with ("a", 3) and
        // ("a", 5), key "a" resolves to id 5.
        for (int i = 0; i < size; i++) {
            NamedCount namedCount = (NamedCount) entries.get(i);
            if (key.equals(namedCount.name)) {
                id = Integer.valueOf(namedCount.count);
            }
        }
        // An unknown name returns null without scanning formatIds.
        if (id == null) {
            return null;
        }
        ArrayList formatEntries = creative.formatIds;
        int formatCount = formatEntries.size();
        // Here the first entry whose id equals the resolved value is returned; if none match, the
        // result is null.
        for (int i = 0; i < formatCount; i++) {
            FormatEntry format = (FormatEntry) formatEntries.get(i);
            if (id.equals(format.id)) {
                return format;
            }
        }
        return null;
    }

    public final boolean isPlayableMovie() {
        // All three must hold: type MOVIE, mediaKind 2 and a non-null range.
        return this.creativeType == CreativeType.MOVIE && this.mediaKind == 2 && this.range != null;
    }
}
