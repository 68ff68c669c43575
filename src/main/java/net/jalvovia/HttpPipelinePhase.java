/*
 * Picks a fixed phase list for PhasePipeline from mode: mode 1 gets Receive, Parse, Transform,
 * State and After, and any other mode gets Before, State and After. All eight phases are static
 * and created in the static initializer, before any constructor reads them.
 */
package net.jalvovia;

import pipeline.PhasePipeline;
import util.task.NamedPhase;

public final class HttpPipelinePhase extends PhasePipeline {


    public final int mode;
    public static final NamedPhase BEFORE_PHASE;
    public static final NamedPhase STATE_PHASE;
    public static final NamedPhase AFTER_PHASE;
    public static final NamedPhase RECEIVE_PHASE;
    public static final NamedPhase PARSE_PHASE;
    public static final NamedPhase TRANSFORM_PHASE;
    public static final NamedPhase STATE_PHASE_LATE;
    public static final NamedPhase AFTER_PHASE_LATE;

    public final boolean flag;

    @Override
    public final boolean isEnabled() {
        // Both branches return flag, so mode never changes the answer.
        switch (mode) {
            case 0:
                return flag;
            default:
                return flag;
        }
    }

    public HttpPipelinePhase(boolean flag, int mode) {
        super(mode == 1
                ? new NamedPhase[]{RECEIVE_PHASE, PARSE_PHASE, TRANSFORM_PHASE, STATE_PHASE_LATE, AFTER_PHASE_LATE}
                : new NamedPhase[]{BEFORE_PHASE, STATE_PHASE, AFTER_PHASE});
        this.mode = mode;
        this.flag = flag;
    }

    static {
        BEFORE_PHASE = new NamedPhase("Before", 7);
        STATE_PHASE = new NamedPhase("State", 7);
        AFTER_PHASE = new NamedPhase("After", 7);
        RECEIVE_PHASE = new NamedPhase("Receive", 7);
        PARSE_PHASE = new NamedPhase("Parse", 7);
        TRANSFORM_PHASE = new NamedPhase("Transform", 7);
        // A separate instance from STATE_PHASE despite the shared name, so the two lists hold no
        // phase object in common.
        STATE_PHASE_LATE = new NamedPhase("State", 7);
        AFTER_PHASE_LATE = new NamedPhase("After", 7);
    }
}
