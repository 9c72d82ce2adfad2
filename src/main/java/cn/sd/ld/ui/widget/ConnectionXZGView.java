/*
 * Connect button that draws itself as a colored oval with a label per state, and runs a one-second
 * tick on its own message queue while connected. setState does all the work: it redraws, cancels
 * any pending tick and, in the connected state, starts the tick. Before starting, it back-dates
 * startTime by the time the listener currently shows. Attach and detach restart and stop the tick,
 * so no callbacks run while the view is off screen.
 */
package cn.sd.ld.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.prince.wz.R;

import java.util.Locale;

/**
 * The connect button. States: 0 disconnected, 1 connected, 2 connecting, 4 switching node.
 * While connected it counts the connection time each second and reports it to the timer listener,
 * going on from the time the listener shows; on disconnect the time goes back to 00:00:00.
 */
public class ConnectionXZGView extends AppCompatTextView {
    public int state;
    public long startTime;
    public TimerListener timerListener;
    /**
     * One Runnable instance is kept in a field so removeCallbacks can match and cancel exactly
     * what post and postDelayed queued.
     */
    private final Runnable tick = this::tick;

    public ConnectionXZGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        // Starts disconnected; no listener is set yet, so no time is reported.
        setState(0);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        int text, color;
        switch (state) {
            case 1:
                text = R.string.conn_connected;
                color = R.color.conn_connected;
                break;
            case 2:
                text = R.string.conn_connecting;
                color = R.color.conn_connecting;
                break;
            case 4:
                text = R.string.conn_switching;
                color = R.color.conn_connecting;
                break;
            // Any state other than 1, 2 or 4, such as 3, is drawn as disconnected, but only state
            // 0 resets the reported time.
            default:
                text = R.string.conn_disconnected;
                color = R.color.conn_disconnected;
                break;
        }
        setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(getResources().getColor(color));
        setBackground(background);
        // Cancelled first so repeated setState calls never leave two tick chains running.
        removeCallbacks(tick);
        if (state == 1) {
            // If the listener shows "00:05:00", 300000 ms is subtracted from now. The first tick
            // then reports 00:05:00 and counting continues from there instead of from zero.
            long shown = timerListener == null ? 0 : parseTime(timerListener.getCurrentTime());
            startTime = SystemClock.elapsedRealtime() - shown;
            // Queued instead of called directly, so the first tick runs on the view's message
            // queue.
            post(tick);
        } else if (state == 0 && timerListener != null) {
            timerListener.onTimeUpdated(formatTime(0));
        }
    }

    public void setOnTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    private void tick() {
        if (timerListener != null) {
            timerListener.onTimeUpdated(formatTime(SystemClock.elapsedRealtime() - startTime));
        }
        // Reschedules itself every time; only removeCallbacks stops the chain.
        postDelayed(tick, 1000);
    }

    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped at 24: 90000000 ms is 90000 seconds and gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static long parseTime(String time) {
        String[] parts = time == null ? new String[0] : time.trim().split(":");
        // Anything that is not three colon-separated parts, including null, counts as 0 ms.
        if (parts.length != 3) {
            return 0;
        }
        try {
            // "01:02:03" gives ((1*60+2)*60+3)*1000 = 3723000 ms; a non-numeric part gives 0.
            return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A connected view that was detached resumes from the unchanged startTime, so the shown
        // time includes the time spent off screen.
        if (state == 1) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the tick from posting to a view that is no longer in a window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface TimerListener {
        String getCurrentTime();

        void onTimeUpdated(String time);
    }
}
