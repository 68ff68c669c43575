package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.P1;

// Runnable that hands a target and ad meta info to one of two handlers,
// chosen by kind
public final class AdInfoTask implements Runnable {
    public final P1 target;
    public final AdMetaInfo info;
    public final int kind;

    public AdInfoTask(P1 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 runs P1.z and any other value P1.y, the reverse of alphabetical order; the meta
        // info passes through unchanged.
        switch (kind) {
            case 0:
                P1.z(target, info);
                break;
            default:
                P1.y(target, info);
                break;
        }
    }
}
