package com.welnorex.zss.widget.commonWidegt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Description: 倒计时按钮 (e.g. "获取验证码" → "00:59后重发" → ... → "获取验证码").
 * <p>
 * While counting it shows prefix + remaining + suffix, once per interval unit (seconds unless
 * {@link #setIntervalUnit(TimeUnit)} says otherwise). When the count ends it shows the normal text
 * again (or, without one, the text it had before the count) and then calls the finish listener,
 * which may start the next count at once.
 * <p>
 * Taps are ignored while counting unless {@link #setCountDownClickable(boolean)} is true.
 * <p>
 * Leaving the window always stops the count without calling the finish listener, so no listener
 * runs against a closed page. With {@link #setCloseKeepCountDown(boolean)} true the end time is
 * remembered (per activity class and view id), and a view with the same id shown again in that
 * activity before the time is up goes on counting where it left off.
 * <p>
 * The timer runs on the main thread; every method must be called there. A plain TextView, so it
 * works under any theme.
 */
@SuppressLint("AppCompatCustomView")
public class ZssCountDownTextView extends TextView {
    private static final String PREFS_NAME = "zss_count_down";

    public interface OnCountDownStartListener {
        void onStart();
    }

    /**
     * Called once per interval with the value shown: the units left for a countdown, the units
     * elapsed for a count-up.
     */
    public interface OnCountDownTickListener {
        void onTick(long untilFinished);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private String normalText;
    private String countDownTextPrefix = "";
    private String countDownTextSuffix = "";
    private boolean closeKeepCountDown = false;
    private boolean countDownClickable = false;
    private boolean showFormatTime = false;
    private TimeUnit intervalUnit = TimeUnit.SECONDS;

    private OnCountDownStartListener onCountDownStartListener;
    private OnCountDownTickListener onCountDownTickListener;
    private OnCountDownFinishListener onCountDownFinishListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finishCount();
        }
    };

    /**
     * State of the running count; meaningful only while isCounting.
     */
    private boolean isCounting = false;
    private int runId;             // changes on every start and stop
    private long endTime;          // SystemClock.elapsedRealtime() at which the count ends
    private long unitMillis;       // length of one interval unit in ms
    private long runTime;          // the count's full length, in units
    private TimeUnit runUnit;
    private boolean runIsCountDown;
    private long shownValue;
    private CharSequence textBeforeCount;
    private boolean clickableBeforeCount;

    public ZssCountDownTextView(Context context) {
        super(context);
    }

    public ZssCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZssCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text shown when no count runs; applied at once when none is running.
     */
    public ZssCountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        if (!isCounting) {
            setText(normalText);
        }
        return this;
    }

    /**
     * Text around the remaining time while counting; null counts as "".
     */
    public ZssCountDownTextView setCountDownText(String prefix, String suffix) {
        this.countDownTextPrefix = prefix == null ? "" : prefix;
        this.countDownTextSuffix = suffix == null ? "" : suffix;
        if (isCounting) {
            showValue(shownValue);
        }
        return this;
    }

    /**
     * true: a count cut off by leaving the window goes on when the view (or one with the same id
     * in the same activity) is shown again. false (the default): it is dropped.
     */
    public ZssCountDownTextView setCloseKeepCountDown(boolean closeKeepCountDown) {
        this.closeKeepCountDown = closeKeepCountDown;
        return this;
    }

    /**
     * Whether taps reach the click listener while counting; false by default.
     */
    public ZssCountDownTextView setCountDownClickable(boolean countDownClickable) {
        this.countDownClickable = countDownClickable;
        if (isCounting) {
            applyClickable();
        }
        return this;
    }

    /**
     * true shows the remaining time as mm:ss (HH:mm:ss from one hour on) instead of a bare
     * number.
     */
    public ZssCountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        if (isCounting) {
            showValue(shownValue);
        }
        return this;
    }

    /**
     * Unit of the values given to startCountDown/startCount and of each tick; takes effect from
     * the next start.
     */
    public ZssCountDownTextView setIntervalUnit(TimeUnit intervalUnit) {
        this.intervalUnit = intervalUnit == null ? TimeUnit.SECONDS : intervalUnit;
        return this;
    }

    public ZssCountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        this.onCountDownStartListener = listener;
        return this;
    }

    public ZssCountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        this.onCountDownTickListener = listener;
        return this;
    }

    public ZssCountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.onCountDownFinishListener = listener;
        return this;
    }

    /**
     * Counts down from time (in the interval unit) to zero, replacing any count already running.
     */
    public void startCountDown(long time) {
        count(time, 0, intervalUnit, true);
    }

    /**
     * The same as {@link #startCountDown(long)}.
     */
    public void startCount(long time) {
        startCountDown(time);
    }

    /**
     * Starts a count of time units, of which offset have already passed, replacing any count
     * already running. A countdown shows time - offset, ..., 1; a count-up (isCountDown false)
     * shows offset, ..., time - 1. A length of zero or less ends at once, through the same finish
     * steps. count(1, 0, SECONDS, true) is a one-second reset.
     */
    public void count(long time, long offset, TimeUnit timeUnit, boolean isCountDown) {
        TimeUnit unit = timeUnit == null ? intervalUnit : timeUnit;
        long span = time - offset;
        startRun(time, unit, isCountDown, SystemClock.elapsedRealtime() + Math.max(0, span) * unitMillisOf(unit));
        if (onCountDownStartListener != null) {
            onCountDownStartListener.onStart();
        }
        if (span > 0) {
            tick();
        } else {
            handler.post(finishRunnable);
        }
    }

    /**
     * Blocks taps while counting unless countdown taps are allowed.
     */
    @Override
    public boolean performClick() {
        if (isCounting && !countDownClickable) {
            return false;
        }
        return super.performClick();
    }

    /**
     * setOnClickListener makes the view clickable again; while counting the countdown setting is
     * put back.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        if (isCounting && !countDownClickable) {
            setClickable(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isCounting && closeKeepCountDown) {
            resumeSavedCount();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isCounting) {
            if (closeKeepCountDown) {
                saveCount();
            } else {
                clearSavedCount();
            }
            stopRun();
        }
        super.onDetachedFromWindow();
    }

    private void startRun(long time, TimeUnit unit, boolean isCountDown, long end) {
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(finishRunnable);
        if (!isCounting) {
            textBeforeCount = getText();
            clickableBeforeCount = isClickable();
        }
        clearSavedCount();
        isCounting = true;
        runId++;
        runTime = time;
        runUnit = unit;
        runIsCountDown = isCountDown;
        unitMillis = unitMillisOf(unit);
        endTime = end;
        applyClickable();
    }

    private void tick() {
        if (!isCounting) {
            return;
        }
        long remainingMillis = endTime - SystemClock.elapsedRealtime();
        if (remainingMillis <= 0) {
            finishCount();
            return;
        }
        int currentRun = runId;
        long remainingUnits = (remainingMillis + unitMillis - 1) / unitMillis;
        long value = runIsCountDown ? remainingUnits : runTime - remainingUnits;
        showValue(value);
        if (onCountDownTickListener != null) {
            onCountDownTickListener.onTick(value);
        }
        // The tick listener may have stopped or restarted the count: a restarted run has already
        // scheduled its own ticks, so only the run this tick belongs to schedules the next one,
        // for the moment the shown value changes.
        if (isCounting && runId == currentRun) {
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, remainingMillis - (remainingUnits - 1) * unitMillis);
        }
    }

    /**
     * Puts the view back as it was outside a count, then tells the finish listener.
     */
    private void finishCount() {
        if (!isCounting) {
            return;
        }
        clearSavedCount();
        stopRun();
        if (onCountDownFinishListener != null) {
            onCountDownFinishListener.onFinish();
        }
    }

    /**
     * Ends the current count without the finish listener and restores text and clickability.
     */
    private void stopRun() {
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(finishRunnable);
        isCounting = false;
        runId++;
        setText(normalText != null ? normalText : textBeforeCount);
        applyClickable();
    }

    /**
     * Not clickable while counting unless countdown taps are allowed; otherwise clickable as
     * before the count, or because a click listener was set since.
     */
    private void applyClickable() {
        if (isCounting && !countDownClickable) {
            setClickable(false);
        } else {
            setClickable(clickableBeforeCount || hasOnClickListeners());
        }
    }

    private void showValue(long value) {
        shownValue = value;
        setText(countDownTextPrefix + formatValue(value) + countDownTextSuffix);
    }

    private String formatValue(long value) {
        if (!showFormatTime) {
            return String.valueOf(value);
        }
        long totalSeconds = runUnit.toSeconds(value);
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private static long unitMillisOf(TimeUnit unit) {
        return Math.max(1L, unit.toMillis(1));
    }

    // ---- keeping a count across page close (setCloseKeepCountDown(true)) ----

    /**
     * "activityClass#idName", or null for a view without an id (nothing is kept then).
     */
    private String getSaveKey() {
        if (getId() == NO_ID) {
            return null;
        }
        // Ids from resources are named by their entry name; generated ids (no package byte) have
        // no name and keep their number.
        String idName = String.valueOf(getId());
        if ((getId() >>> 24) != 0) {
            try {
                idName = getResources().getResourceEntryName(getId());
            } catch (Resources.NotFoundException e) {
                idName = String.valueOf(getId());
            }
        }
        Context context = getContext();
        String owner = context.getClass().getName();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                owner = context.getClass().getName();
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return owner + "#" + idName;
    }

    private SharedPreferences getPreferences() {
        return getContext().getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void saveCount() {
        String key = getSaveKey();
        if (key == null) {
            return;
        }
        long remaining = endTime - SystemClock.elapsedRealtime();
        if (remaining <= 0) {
            clearSavedCount();
            return;
        }
        // The end time and the remaining length together let a reboot (which restarts
        // elapsedRealtime) be detected on resume.
        String value = endTime + "," + remaining + "," + runUnit.name() + "," + runIsCountDown + "," + runTime;
        getPreferences().edit().putString(key, value).apply();
    }

    private void clearSavedCount() {
        String key = getSaveKey();
        if (key != null) {
            SharedPreferences preferences = getPreferences();
            if (preferences.contains(key)) {
                preferences.edit().remove(key).apply();
            }
        }
    }

    private void resumeSavedCount() {
        String key = getSaveKey();
        if (key == null) {
            return;
        }
        String saved = getPreferences().getString(key, null);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            String[] parts = saved.split(",");
            long savedEnd = Long.parseLong(parts[0]);
            long savedRemaining = Long.parseLong(parts[1]);
            TimeUnit unit = TimeUnit.valueOf(parts[2]);
            boolean isCountDown = Boolean.parseBoolean(parts[3]);
            long time = Long.parseLong(parts[4]);
            long remaining = savedEnd - SystemClock.elapsedRealtime();
            if (remaining <= 0 || remaining > savedRemaining) {
                clearSavedCount();
                return;
            }
            startRun(time, unit, isCountDown, savedEnd);
            tick();
        } catch (RuntimeException e) {
            clearSavedCount();
        }
    }
}
