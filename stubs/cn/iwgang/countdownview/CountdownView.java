// Stand-in for cn.iwgang.countdownview.CountdownView (iwgang CountdownView, not served by a registry).
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 倒计时控件：start(毫秒) 开始倒数，每秒刷新剩余时间，显示为 "HH:mm:ss"，
 * 超过一天时前面加 "X天 "；到 0 时停在 00:00:00，stop() 停止计时。
 */
public class CountdownView extends TextView {

    private static final long SECOND = 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mEndTime;
    private boolean isRunning = false;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            long remain = mEndTime - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                isRunning = false;
                updateShow(0);
                return;
            }
            updateShow(remain);
            // 下一次在剩余时间跨过整秒时刷新
            long delay = remain % SECOND;
            if (delay == 0) {
                delay = SECOND;
            }
            mHandler.postDelayed(this, delay);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        updateShow(0);
    }

    /**
     * 开始倒计时，之前的倒计时会被替换
     *
     * @param millisecond 剩余的毫秒数
     */
    public void start(long millisecond) {
        stop();
        if (millisecond <= 0) {
            updateShow(0);
            return;
        }
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        isRunning = true;
        mTick.run();
    }

    /**
     * 停止倒计时，显示停在当前剩余时间
     */
    public void stop() {
        isRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    private void updateShow(long remain) {
        // 向上取整到秒，刚开始的 3600000 毫秒显示 01:00:00
        long totalSeconds = (remain + SECOND - 1) / SECOND;
        long day = totalSeconds / (24 * 60 * 60);
        long hour = (totalSeconds / (60 * 60)) % 24;
        long minute = (totalSeconds / 60) % 60;
        long second = totalSeconds % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天 ");
        }
        sb.append(twoDigits(hour)).append(':').append(twoDigits(minute)).append(':').append(twoDigits(second));
        // The remaining time is shown as plain text of a TextView in this stub, whereas the
        // library's CountdownView is its own View that draws the time in onDraw.
        setText(sb.toString());
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
