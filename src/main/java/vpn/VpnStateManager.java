/*
 * Turns the engine's state broadcasts into listener calls and keeps the last state. getInstance
 * builds the manager against the current application context, and the constructor registers the
 * receiver.
 */
package vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.v2ray.ang.AngApplication;
import com.v2ray.ang.service.V2RayServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the state codes the VPN engine broadcasts (31 started, 41 stopped, ...) to its
 * listeners and keeps the last one. One instance per application.
 */
public class VpnStateManager {
    public static VpnStateManager instance;
    public Context context;
    /**
     * 0 until the first broadcast arrives, and 0 again if a broadcast lacks the state extra.
     */
    public int state;
    /**
     * Copy-on-write, so listeners can be added while a broadcast is being delivered.
     */
    public List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public interface StateListener {
        void onStateChanged(int state);
    }

    public VpnStateManager(Context context) {
        this.context = context;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                state = intent.getIntExtra(V2RayServiceManager.EXTRA_STATE, 0);
                for (StateListener listener : listeners) {
                    listener.onStateChanged(state);
                }
            }
        };
        // Not exported, so broadcasts from other apps are not received.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(V2RayServiceManager.ACTION_STATE), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static synchronized VpnStateManager getInstance() {
        Context app = AngApplication.Companion.get();
        // A new instance is built whenever the application context changes, such as a fresh
        // application per test. It registers its own receiver and starts with no listeners and
        // state 0.
        if (instance == null || instance.context != app) {
            instance = new VpnStateManager(app);
        }
        return instance;
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public int getState() {
        return state;
    }
}
