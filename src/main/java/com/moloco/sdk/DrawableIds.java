/*
 * Holds fixed integer identifiers under icon-style names such as close, skip, replay, play, pause
 * and volume on or off, so other code can refer to them by name instead of by raw number.
 */
package com.moloco.sdk;

/**
 * Holds only static final int literals, which are compile-time constants inlined into the classes
 * that read them, so a changed value reaches callers only once they are rebuilt; every value here
 * is distinct.
 */
public abstract class DrawableIds {
    public static final int info_badge = 2131231602;
    public static final int moloco_close = 2131231828;
    public static final int moloco_privacy = 2131231829;
    public static final int moloco_replay = 2131231830;
    public static final int moloco_skip = 2131231831;
    public static final int moloco_star = 2131231832;
    public static final int moloco_twotone_pause_24 = 2131231833;
    public static final int moloco_twotone_play_arrow_24 = 2131231834;
    public static final int moloco_twotone_volume_off_24 = 2131231835;
    public static final int moloco_twotone_volume_up_24 = 2131231836;
    public static final int ic_round_close_24 = 2131231473;
    public static final int ic_round_replay_24 = 2131231474;
    public static final int ic_round_skip_next_24 = 2131231475;
    public static final int moloco_volume_off = 2131231837;
    public static final int ic_round_volume_off_24 = 2131231476;
    public static final int moloco_volume_on = 2131231838;
    public static final int ic_round_volume_up_24 = 2131231477;
}
