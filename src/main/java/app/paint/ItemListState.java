package app.paint;

import java.util.List;

/**
 * The brush list shown by the palette: the items and whether a group filter produced them.
 */
public final class ItemListState {
    public final boolean filterActive;
    public final List items;

    public ItemListState(boolean filterActive, List items) {
        this.filterActive = filterActive;
        this.items = items;
    }
}
