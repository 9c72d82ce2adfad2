/*
 * Bound service that runs a one-shot timer for clients. A client binds, gets the instance through
 * ServiceBinder and calls scheduleTimeout. When message 0 fires, HandlerCallback calls
 * Utils.stopVService, but only if ConnectionState reports a connection. The handler exists only
 * between onCreate and onDestroy.
 */
package cn.sd.ld.ui;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.v2ray.ang.AngApplication;
import com.v2ray.ang.util.Utils;

import network.ConnectionState;

public class ConnectTimeService extends Service {
    public Handler handler;
    public HandlerCallback handlerCallback;
    public ServiceBinder binder = new ServiceBinder();

    public void scheduleTimeout(long delayMillis) {
        // A delay of 0 leaves any pending timeout in place. A negative delay cancels it without
        // scheduling a new one, and a positive delay replaces it; for example, scheduleTimeout(-1)
        // only cancels.
        if (delayMillis == 0)
            return;

        // Requires onCreate to have run, because handler is null before it and after onDestroy.
        handler.removeMessages(0);
        if (delayMillis > 0) {
            handler.sendEmptyMessageDelayed(0, delayMillis);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        handlerCallback = new HandlerCallback();
        handler = new Handler(handlerCallback);
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(0);

        handlerCallback = null;
        handler = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class ServiceBinder extends Binder {
        public ConnectTimeService getService() {
            return ConnectTimeService.this;
        }
    }

    public static class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // 处理Handler消息
            ConnectionState state = ConnectionState.getInstance();
            if (state.isConnected()) {
                Utils.INSTANCE.stopVService(AngApplication.Companion.get());
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here because Handler is not subclassed.
            return false;
        }
    }
}
