/*
 * Keeps one process-wide set of contexts that screens add while they live and remove when
 * destroyed, reached through getInstance.
 */
package manager;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Ads stand-in: the main screens attach the application context while they live and detach it
 * when destroyed; no ad network is called.
 */
public class LifecycleManager {
    public static final LifecycleManager instance = new LifecycleManager();
    public Set<Context> contexts = new HashSet<>();

    public static LifecycleManager getInstance() {
        return instance;
    }

    /**
     * Synchronized with detach so the set is never changed from two threads at once; attaching a
     * context twice still leaves one entry.
     */
    public synchronized void attach(Context context) {
        contexts.add(context);
    }

    public synchronized void detach(Context context) {
        contexts.remove(context);
    }
}
