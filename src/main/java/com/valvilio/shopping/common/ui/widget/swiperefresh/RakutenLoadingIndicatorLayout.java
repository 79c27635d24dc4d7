package com.valvilio.shopping.common.ui.widget.swiperefresh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import app.drawing.ProgressAnimation;
import app.drawing.ReverseProgressAnimation;

/**
 * Holds one content view and a circular loading indicator that slides down from above it.
 * Subclasses drive the indicator from touch and nested scrolling and say what a refresh does.
 */
public abstract class RakutenLoadingIndicatorLayout extends ViewGroup {
    private static final int CIRCLE_DIAMETER = 40;
    private static final int DEFAULT_CIRCLE_TARGET = 64;
    private static final int CIRCLE_BG_LIGHT = 0xFFFAFAFA;
    private static final int SCALE_DURATION = 150;
    private static final int ANIMATE_TO_TRIGGER_DURATION = 200;

    protected final CircleImageView circleView;
    protected final RakutenCircularProgressDrawable progress;
    protected final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2f);
    protected final int touchSlop;
    /** The content view: the first child that is not the indicator. */
    protected View target;
    /** The scrolling view inside the content, when one was set with setScrollView. */
    protected View cachedTarget;
    /** Whether the indicator grows and shrinks instead of sliding back to its start. */
    protected boolean isScaling;
    protected boolean usingCustomStart;
    /** Where the running slide started. */
    protected int from;
    protected int currentTargetOffsetTop;
    protected int progressViewStartOffset;
    protected int progressViewEndOffset;

    private final int circleDiameter;
    private boolean refreshing;
    private boolean notify;
    /** Whether reaching the refreshing place tells the subclass (notifyRefresh). */
    private boolean refreshEnabled = true;
    /** Once shown, the indicator stays at least this long. */
    private long minShowTime;
    /** How long a loading runs before the indicator appears. */
    private long loadingLabelDelayMs;
    private long shownAt;
    private ConnectivityManager.NetworkCallback networkCallback;
    private boolean networkCallbackRegistered;

    private final Runnable showIndicator = new Runnable() {
        @Override
        public void run() {
            shownAt = SystemClock.uptimeMillis();
            setTargetOffsetTopAndBottom(getEndTarget() - currentTargetOffsetTop);
            startScaleUpAnimation();
        }
    };

    private final Runnable hideIndicator = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false, false);
        }
    };

    private final Animation.AnimationListener refreshListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (refreshing) {
                progress.setAlpha(255);
                setLoading(true);
                if (notify && refreshEnabled) {
                    notifyRefresh();
                }
                currentTargetOffsetTop = circleView.getTop();
            } else {
                reset();
            }
        }
    };

    private final Animation animateToCorrectPosition = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int targetTop = from + (int) ((getEndTarget() - from) * interpolatedTime);
            setTargetOffsetTopAndBottom(targetTop - circleView.getTop());
        }
    };

    public RakutenLoadingIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        circleDiameter = (int) (CIRCLE_DIAMETER * density);

        circleView = new CircleImageView(context, CIRCLE_BG_LIGHT);
        progress = new RakutenCircularProgressDrawable(context);
        circleView.setImageDrawable(progress);
        circleView.setVisibility(View.GONE);
        addView(circleView);

        progressViewEndOffset = (int) (DEFAULT_CIRCLE_TARGET * density);
        progressViewStartOffset = -circleDiameter;
        currentTargetOffsetTop = -circleDiameter;
    }

    /**
     * Called when a pull or a call with notify set has brought the indicator to its refreshing
     * place.
     */
    protected abstract void notifyRefresh();

    public void setScrollView(View view) {
        cachedTarget = view;
    }

    protected View getChild() {
        ensureTarget();
        return target;
    }

    protected void ensureTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != circleView) {
                    target = child;
                    break;
                }
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the indicator without telling the subclass; a refresh started this way does
     * not call notifyRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        removeCallbacks(hideIndicator);
        if (refreshing && !this.refreshing) {
            this.refreshing = true;
            notify = false;
            if (loadingLabelDelayMs > 0) {
                postDelayed(showIndicator, loadingLabelDelayMs);
            } else {
                showIndicator.run();
            }
        } else if (!refreshing) {
            removeCallbacks(showIndicator);
            // A short loading keeps the indicator until minShowTime has passed since it appeared.
            long left = shownAt + minShowTime - SystemClock.uptimeMillis();
            if (left > 0) {
                postDelayed(hideIndicator, left);
            } else {
                hideIndicator.run();
            }
        }
    }

    /** Off, touches never pull the indicator; it moves only when the code asks. */
    public void setHandleGesture(boolean handleGesture) {
        setEnabled(handleGesture);
    }

    public void setMinShowTime(long minShowTime) {
        this.minShowTime = minShowTime;
    }

    public void setLoadingLabelDelayMs(long loadingLabelDelayMs) {
        this.loadingLabelDelayMs = loadingLabelDelayMs;
    }

    /** A lost connection ends the loading, so the indicator does not spin on with no answer coming. */
    public void enableNetworkStateObserver() {
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    post(hideIndicator);
                }
            };
        }
        registerNetworkCallback();
    }

    private void registerNetworkCallback() {
        if (networkCallback != null && !networkCallbackRegistered) {
            ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.registerDefaultNetworkCallback(networkCallback);
            networkCallbackRegistered = true;
        }
    }

    private void unregisterNetworkCallback() {
        if (networkCallbackRegistered) {
            ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.unregisterNetworkCallback(networkCallback);
            networkCallbackRegistered = false;
        }
    }

    /** Hides the indicator at once and puts it back at its start. */
    public void resetState() {
        removeCallbacks(showIndicator);
        removeCallbacks(hideIndicator);
        refreshing = false;
        reset();
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    protected void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing != refreshing) {
            this.notify = notify;
            ensureTarget();
            this.refreshing = refreshing;
            if (refreshing) {
                animateOffsetToCorrectPosition();
            } else {
                startScaleDownAnimation();
            }
        }
    }

    /** Starts or stops the spinning of the indicator. */
    public void setLoading(boolean loading) {
        if (loading) {
            progress.updateRingOffset();
            progress.start();
        } else {
            progress.stop();
        }
    }

    public void setAnimationProgress(float progress) {
        circleView.setScaleX(progress);
        circleView.setScaleY(progress);
    }

    /**
     * The indicator starts at start and stops at end while refreshing; with scale set it grows in
     * place instead of sliding.
     */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        isScaling = scale;
        progressViewStartOffset = start;
        progressViewEndOffset = end;
        usingCustomStart = true;
        reset();
        refreshing = false;
    }

    protected void setTargetOffsetTopAndBottom(int offset) {
        circleView.bringToFront();
        ViewCompat.offsetTopAndBottom(circleView, offset);
        currentTargetOffsetTop = circleView.getTop();
    }

    private int getEndTarget() {
        return usingCustomStart ? progressViewEndOffset : progressViewEndOffset + progressViewStartOffset;
    }

    private void animateOffsetToCorrectPosition() {
        from = currentTargetOffsetTop;
        animateToCorrectPosition.reset();
        animateToCorrectPosition.setDuration(ANIMATE_TO_TRIGGER_DURATION);
        animateToCorrectPosition.setInterpolator(decelerateInterpolator);
        circleView.setVisibility(View.VISIBLE);
        circleView.setAnimationListener(refreshListener);
        circleView.clearAnimation();
        circleView.startAnimation(animateToCorrectPosition);
    }

    private void startScaleUpAnimation() {
        circleView.setVisibility(View.VISIBLE);
        progress.setAlpha(255);
        Animation scaleAnimation = new ProgressAnimation(this);
        scaleAnimation.setDuration(SCALE_DURATION);
        circleView.setAnimationListener(refreshListener);
        circleView.clearAnimation();
        circleView.startAnimation(scaleAnimation);
    }

    private void startScaleDownAnimation() {
        Animation scaleDownAnimation = new ReverseProgressAnimation(this);
        scaleDownAnimation.setDuration(SCALE_DURATION);
        circleView.setAnimationListener(refreshListener);
        circleView.clearAnimation();
        circleView.startAnimation(scaleDownAnimation);
    }

    private void reset() {
        circleView.clearAnimation();
        setLoading(false);
        circleView.setVisibility(View.GONE);
        if (isScaling) {
            setAnimationProgress(0f);
        } else {
            setTargetOffsetTopAndBottom(progressViewStartOffset - currentTargetOffsetTop);
        }
        currentTargetOffsetTop = circleView.getTop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerNetworkCallback();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterNetworkCallback();
        reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        circleView.measure(MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(circleDiameter, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        ensureTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
        }
        int circleWidth = circleView.getMeasuredWidth();
        int circleHeight = circleView.getMeasuredHeight();
        circleView.layout(width / 2 - circleWidth / 2, currentTargetOffsetTop,
                width / 2 + circleWidth / 2, currentTargetOffsetTop + circleHeight);
    }
}
