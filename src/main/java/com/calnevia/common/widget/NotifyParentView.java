/*
 * Shows a banner on the current Activity's decor view that moves in, holds, moves back out and
 * then removes itself, using one of two layouts chosen by mode. show() adds the view and reports
 * the display. On the first attach the view sets its alpha to 0 and posts startEnterAnimation 200
 * ms later. That method's animator set ends or is cancelled into dismiss(). A tap on the parent
 * area runs a 500 ms exit animator that cancels that set, so both paths finish in dismiss(), and
 * the dismissed flag lets it run only once. The NotifyCallback passed to show() hears of show,
 * hide and dismiss with the current mode, and CropProgressView ticks drive the countdown text.
 */
package com.calnevia.common.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnevia.android.TextDecoder;
import com.calnevia.android.R;
import com.calnevia.android.BasePresenter;
import com.calnevia.android.FissionManager;
import com.calnevia.android.DialogManager;

import unnamed.AdConfigManager;
import unnamed.RewardManager;
import unnamed.BalanceManager;
import unnamed.FissionEventReporter;

public class NotifyParentView extends FrameLayout implements CropProgressView.ProgressListener {

    /**
     * Receives the banner's lifecycle events; each method gets the mode in force at that moment,
     * so a caller can tell which layout was on screen.
     */
    public interface NotifyCallback {
        void onShow(int mode); // 显示回调

        void onHide(int mode);  // 隐藏回调

        void onDismiss(int mode); // 弹窗消失回调

    }

    /**
     * setMode makes exactly one of these two visible; until it is called both keep the visibility
     * set in the layout.
     */
    private ConstraintLayout normalLayout, freeLayout;
    TextView normalTitle, freeTitle;
    AppCompatTextView countDownText;
    CropProgressView progressView;
    /**
     * Singleton captured once in initViews and used only to build the two titles.
     */
    BalanceManager shareInfo;

    // 1 shows the normal layout, any other value the free-bonus layout
    private int mode = 1;

    private AnimatorSet animatorSet;

    /**
     * Guards initViews so the layout is inflated only once per instance.
     */
    private boolean initialized;

    /**
     * Set on the first attach, so a later re-attach neither restarts the enter sequence nor asks
     * DialogManager again.
     */
    private boolean attached;

    /**
     * Set by the first dismiss() call; later calls return at once, so onDismiss fires at most
     * once.
     */
    private boolean dismissed;

    /**
     * Assigned in show() and null before that; every use checks for null.
     */
    private NotifyCallback callback;

    public NotifyParentView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NotifyParentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NotifyParentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Stores the mode for later callbacks and reports, and swaps the two layouts' visibility. It
     * returns this so it can be chained before show(). It relies on the layouts that every
     * constructor has already looked up through initViews.
     */
    public NotifyParentView setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            normalLayout.setVisibility(VISIBLE);
            freeLayout.setVisibility(GONE);
        } else {
            normalLayout.setVisibility(GONE);
            freeLayout.setVisibility(VISIBLE);
        }

        return this;
    }

    /**
     * Runs on the FissionManager handler 7000 ms after a mode-2 display; because it is static, the
     * posted lambda holds no reference to this view.
     */
    private static void onCountdownFinished() {
        FissionManager.getInstance().onCountdownEnd();
    }

    /**
     * Runs 200 ms after the first attach. It makes the view opaque and fires onShow, then builds a
     * 5000 ms sequence: a 1000 ms decelerating animator from -toY to 0, a 3000 ms single-value
     * animator, and a 1000 ms decelerating animator from 0 back to -toY. For example, a 120 px
     * child goes from -120 to 0 and back to -120.
     */
    private void startEnterAnimation() {
        try {
            setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onShow(mode);
        }
        float toY = getAnimHeight();
        ObjectAnimator alpAnim = ObjectAnimator.ofFloat(this, TextDecoder.decode(""), 0f, 1.0f);
        alpAnim.setDuration(100);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, TextDecoder.decode(""), -1 * toY, 0);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setRepeatCount(0);

        // With one value this animator starts from the property's current value; in the sequence
        // it takes up the 3000 ms between the two moves.
        ObjectAnimator delayAnim = ObjectAnimator.ofFloat(this, TextDecoder.decode(""), 0f);
        delayAnim.setDuration(3000);

        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(this, TextDecoder.decode(""), 0, -1 * toY);
        exitAnimator.setDuration(1000);
        exitAnimator.setInterpolator(new DecelerateInterpolator());
        exitAnimator.setRepeatCount(0);


        animatorSet = new AnimatorSet();
        animatorSet.play(exitAnimator).after(objectAnimator);
        // playSequentially runs the three animators one after another, so the set lasts 5000 ms
        // unless it is cancelled.
        animatorSet.playSequentially(objectAnimator, delayAnim, exitAnimator);
        // Whether the set finishes normally or is cancelled by a tap, the banner is removed.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                dismiss();
            }
        });
        animatorSet.start();

    }

    /**
     * Called from show() right after the view is added. It records a launch and reports the
     * display for this mode. Only for mode 2 does it schedule onCountdownFinished on the
     * FissionManager handler 7000 ms later.
     */
    private void onShown() {
        RewardManager.getInstance().recordLaunch();
        FissionEventReporter.reportShowId(mode);
        if (mode == 2) {
            FissionManager.getInstance().getHandler().postDelayed(() -> {
                NotifyParentView.onCountdownFinished();
            }, 7000);
        }

    }

    /**
     * Inflates the banner into this view, looks up its children, fills both titles and hooks up
     * the tap and progress listeners. The minimum withdraw balance is cast to int before
     * calculateReward, which truncates it, so 2.9 becomes 2. The free title uses the
     * AdConfigManager interval instead.
     */
    private void initViews(Context context) {
        if (initialized) return;
        initialized = true;
        shareInfo = BalanceManager.getInstance();

        // Because attachToRoot is true, the view returned here is this view itself, and the
        // inflated content becomes its child.
        View root = LayoutInflater.from(context).inflate(R.layout.share_notify_view, this, true);
        normalLayout = root.findViewById(R.id.cl_normal);
        freeLayout = root.findViewById(R.id.cl_free);
        normalTitle = root.findViewById(R.id.tv_title_normal);
        freeTitle = root.findViewById(R.id.tv_title_free);

        int amount = (int) RewardManager.getInstance().getWithdrawInfo().getMinimumWithdrawBalance(); // 金额
        normalTitle.setText(getContext().getString(R.string.share_fis_notify_win, shareInfo.getRewardText(), BasePresenter.formatAmount(shareInfo.calculateReward(amount))));
        freeTitle.setText(getContext().getString(R.string.share_fis_notify_win_free_bonus, shareInfo.getRewardText(), BasePresenter.formatAmount(shareInfo.calculateReward(AdConfigManager.getInstance().getInterval()))));

        progressView = root.findViewById(R.id.cpv_count_down_bg);
        countDownText = root.findViewById(R.id.tv_count_down);

        if (root != null) {
            // A tap on the parent area starts the early exit; startExitAnimation clears this
            // listener first, so later taps start no second exit.
            findClickableView(root, R.id.share_notify_parent, v -> startExitAnimation(root, v));
        }
        // CropProgressView ticks arrive in onProgress below.
        progressView.setProgressListener(this);
    }

    /**
     * Early exit on tap. It detaches the tap listener, reports the skip and fires onHide, then
     * runs a 500 ms animator from 1 to 0. When that animator ends, is cancelled or repeats, it
     * cancels the enter set, and the set's cancel listener calls dismiss().
     */
    private void startExitAnimation(View root, View v) {
        // 消失
        findClickableView(root, R.id.share_notify_parent, null);
        FissionEventReporter.reportSkipId(mode);
        if (callback != null) {
            callback.onHide(mode);
        }
        ObjectAnimator alpAnim = ObjectAnimator.ofFloat(this, TextDecoder.decode(""), 1.0f, 0);
        alpAnim.setDuration(500);
        alpAnim.setRepeatCount(0);
        alpAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
            }
        });
        alpAnim.start();

    }

    /**
     * Distance used by the enter and exit animators: the first child's height, or 300 when there
     * is no child. getHeight() returns 0 until that child has been laid out.
     */
    private float getAnimHeight() {
        float toY = 300;
        if (getChildCount() > 0) {
            try {
                View child = getChildAt(0);
                toY = child.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toY;
    }

    /**
     * Finds resId under view, marks it clickable and sets the listener; passing null removes a
     * previous one. It returns the view cast to whatever T the caller expects, or null when the
     * view is not found or the lookup throws. A wrong T surfaces as a ClassCastException at the
     * caller.
     */
    public <T> T findClickableView(View view, int resId, View.OnClickListener onClickListener) {
        try {
            View v = view.findViewById(resId);
            if (v != null) {
                v.setClickable(true);
                v.setOnClickListener(onClickListener);
                return (T) v;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void dismiss() {
        // a cancelled animator set also ends, and both call here
        if (dismissed) {
            return;
        }
        dismissed = true;
        try {
            // show() added the banner to the decor view, so it is removed from there first.
            ViewGroup contentView = (ViewGroup) this.getActivity().getWindow().getDecorView();
            contentView.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Then it detaches from any parent still holding it. Failures in either step are only
        // logged, so onDismiss is still called.
        try {
            ((ViewGroup) getParent()).removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onDismiss(mode);
        }
    }

    /**
     * Shows the whole seconds left, where progress is the elapsed fraction and time is the total
     * in ms. For example, time 5000 and progress 0.3 give (5000 - 1500) / 1000 = 3.5, truncated to
     * 3. That number is placed between two strings from TextDecoder.
     */
    @Override
    public void onProgress(float progress, int time) {
        int seconds = (int) (((time - progress * time)) / 1000);

        try {
            countDownText.setText(TextDecoder.decode("") + seconds + TextDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the banner to the host Activity's decor view and returns true, or returns false when no
     * Activity is found or adding throws. Calling it again while the view is attached makes
     * addView throw, so that call returns false. The callback is stored after addView, but the
     * enter sequence is posted 200 ms after attach, so onShow still reaches it.
     */
    public boolean show(NotifyCallback callback) {

        try {
            if (this.getActivity() == null) {
                return false;
            }
            ViewGroup contentView = (ViewGroup) this.getActivity().getWindow().getDecorView();
            contentView.addView(this);
            this.callback = callback;
            onShown();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Finds the hosting Activity from the view's context, unwrapping only one ContextWrapper
     * level; a context wrapped more deeply gives null.
     */
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext != null && baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    /**
     * On the first attach only: asks DialogManager to hide after 3000 ms, makes the view
     * transparent, and starts the enter sequence 200 ms later.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
            DialogManager.getInstance().hideAfter(3000);
            setAlpha(0);
            postDelayed(this::startEnterAnimation,200);
        }

    }

    /**
     * Runs only when this view is itself inflated from XML, not when it is built in code. It hides
     * the view and sets its Y to the child height measured at that moment, with the pivot at the
     * left edge.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            float toY = getAnimHeight();
            setAlpha(0);
            setPivotX(0);
            setPivotY(1);
            setY(toY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
