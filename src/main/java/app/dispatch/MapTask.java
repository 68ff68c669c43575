package app.dispatch;

import com.inmobi.media.Mc;

import java.util.Map;

// Runnable that hands a target and a map to one of two handlers, chosen by kind
public final class MapTask implements Runnable {
    public final Mc target;
    public final Map map;
    public final int kind;

    public MapTask(Mc target, Map map, int kind) {
        this.kind = kind;
        this.target = target;
        this.map = map;
    }

    @Override
    public final void run() {
        // Kind 0 runs Mc.a and any other value Mc.b; this task hands over the same map instance
        // without copying it.
        switch (kind) {
            case 0:
                Mc.a(target, map);
                break;
            default:
                Mc.b(target, map);
                break;
        }
    }
}
