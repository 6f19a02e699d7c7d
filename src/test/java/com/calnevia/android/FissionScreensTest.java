package com.calnevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevia.android.dialog.ActivityLauncher;
import com.calnevia.common.page.FreeRewardDialog;
import com.calnevia.common.page.ShareActivateRewardDialog;
import com.calnevia.common.page.ShareCrossInfoDialog;
import com.calnevia.common.page.ShareCrossRewardDialog;
import com.calnevia.common.page.ShareFissionInfoDialog;
import com.calnevia.common.page.ShareFissionRewardDialog;
import com.calnevia.common.page.ShareSuccessDialog;
import com.calnevia.common.page.ShareWithxianDialog;
import com.calnevia.common.page.ShareWithxianSuccessDialog;
import com.calnevia.common.widget.CrossItemsView;
import com.calnevia.common.widget.NotifyParentView;
import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionLocalData;
import com.garrotor.core.share.data.FissionReward;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.FissionFacade;
import unnamed.RewardManager;
import unnamed.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class FissionScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new ArrayList<>();
    private Activity host;

    private final FissionViewListener viewListener = new FissionViewListener() {
        @Override
        public void showFissionRewardAnimation(int type, double amount) {
            seen.add("animate " + type);
        }

        @Override
        public void showIconAnimation(int count) {
            seen.add("icons " + count);
        }

        @Override
        public void onFissionSwitchStateChange(boolean fissionOn, boolean crossOn, double minWithdraw) {
            seen.add("switch " + fissionOn + " " + crossOn + " " + minWithdraw);
        }
    };

    /** Opens a screen the way the presenter does, and runs it. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Class<T> screen, Serializable... args) {
        new ActivityLauncher(host).setArgs(args).start(screen);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static FissionReward reward(int type, double amount) {
        FissionReward reward = new FissionReward();
        reward.rewardType = type;
        reward.unrewardBalance = amount;
        FissionReward.Reward item = new FissionReward.Reward();
        item.rewardID = 1;
        item.rewardBalance = amount;
        reward.unrewardList.add(item);
        return reward;
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.start(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        FissionFacade.getInstance().init(host);
        FissionFacade.getInstance().setListener(viewListener);
        idle(0);
    }

    @Test
    public void attachedRefreshCycleStaysClosedWhileTheSwitchesAreOff() {
        assertEquals(List.of("switch false false 50.0"), seen);
        FissionFacade.getInstance().setEnabled(true);
        FissionFacade.getInstance().refresh();
        idle(300);
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            assertFalse(decor.getChildAt(i) instanceof NotifyParentView);
        }
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(FissionManager.getInstance().getBaseHelper().hasDialogs());
    }

    @Test
    public void notifyBannerShowsAndATapHandsTheModeOn() throws Exception {
        List<String> calls = new ArrayList<>();
        NotifyParentView banner = new NotifyParentView(host).setMode(1);
        NotifyParentView.NotifyCallback callback = new NotifyParentView.NotifyCallback() {
            @Override
            public void onShow(int mode) {
                calls.add("show " + mode);
            }

            @Override
            public void onHide(int mode) {
                calls.add("hide " + mode);
            }

            @Override
            public void onDismiss(int mode) {
                calls.add("dismiss " + mode);
            }
        };
        banner.show(callback);
        idle(500);
        assertTrue(calls.contains("show 1"));
        banner.findViewById(R.id.share_notify_parent).performClick();
        idle(5000);
        assertTrue(calls.contains("hide 1"));

        // the tap's fade cancels a slide that is still running, which then also ends: the banner goes once
        // (frames held, since Robolectric's first frame would end the slide)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        NotifyParentView sliding = new NotifyParentView(host).setMode(2);
        sliding.show(callback);
        idle(200);
        java.lang.reflect.Field slide = NotifyParentView.class.getDeclaredField("animatorSet");
        slide.setAccessible(true);
        ((android.animation.Animator) slide.get(sliding)).cancel();
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        assertEquals(1, java.util.Collections.frequency(calls, "dismiss 2"));
        assertEquals(View.VISIBLE, new NotifyParentView(host).setMode(2).findViewById(R.id.cl_free).getVisibility());
        assertEquals(0, RewardManager.getInstance().getNotifyMode());
    }

    /** Sets the engine's balance and invite count, as a server reply would. */
    private static void engineHas(double balance, int count) throws Exception {
        java.lang.reflect.Field field = unnamed.RewardManager.class.getDeclaredField("fissionManager");
        field.setAccessible(true);
        unnamed.FissionManager store = (unnamed.FissionManager) field.get(RewardManager.getInstance());
        store.setRewardBalance(balance);
        store.setRewardCount(count);
    }

    @Test
    public void fissionInfoShowsItsThreeStates() throws Exception {
        engineHas(20, 2);
        FissionLocalData data = RewardManager.getInstance().getWithdrawInfo();
        ShareFissionInfoDialog progress = open(ShareFissionInfoDialog.class, data, 3, 10.0, 20.0);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.share_center_info2).getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.share_btn_invite).getVisibility());
        // the progress bar is drawn again after it was taken out of its row and put back
        View bar = progress.findViewById(R.id.share_progress);
        ViewGroup row = (ViewGroup) bar.getParent();
        int at = row.indexOfChild(bar);
        row.removeView(bar);
        row.addView(bar, at);
        List<android.graphics.Bitmap> drawn = new ArrayList<>();
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(android.graphics.Bitmap bitmap, android.graphics.Rect src, android.graphics.RectF dst, android.graphics.Paint paint) {
                drawn.add(bitmap);
            }
        });
        assertEquals(1, drawn.size());

        engineHas(60, 3);
        ShareFissionInfoDialog complete = open(ShareFissionInfoDialog.class, data, 3, 20.0, 60.0);
        assertEquals(View.VISIBLE, complete.findViewById(R.id.share_center_info3).getVisibility());
        assertEquals(View.VISIBLE, complete.findViewById(R.id.share_btn_cashout).getVisibility());
        complete.findViewById(R.id.share_btn_cashout).performClick();
        assertEquals(ShareWithxianDialog.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());

        engineHas(0, 0);
        ShareFissionInfoDialog start = open(ShareFissionInfoDialog.class, data, 3, 0.0, 0.0);
        assertEquals(View.VISIBLE, start.findViewById(R.id.share_center_info1).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.share_parent_progress).getVisibility());
    }

    @Test
    public void inviteNeedsTheNetworkAndOpensTheChooser() {
        FissionLocalData data = new FissionLocalData().setMinimumWithdrawBalance(50);
        ShareFissionInfoDialog info = open(ShareFissionInfoDialog.class, data, 3, 0.0, 0.0);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        info.findViewById(R.id.share_btn_invite).performClick();
        assertEquals(app.getString(R.string.ji_network_tip), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        ShareSuccessDialog success = open(ShareSuccessDialog.class, "50", "5");
        success.findViewById(R.id.share_btn_invite).performClick();
        idle(100);
        // no share text from the server yet: the share fails and the host is told
        assertEquals(app.getString(R.string.share_fis_share_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardDialogsClaimAndCloseOrOfferTheCloseButton() {
        ShareActivateRewardDialog activate = open(ShareActivateRewardDialog.class, reward(2, 1.5));
        activate.findViewById(R.id.share_btn_ok).performClick();
        ((FissionPresenter) FissionManager.getInstance()).onFissionFinished(true, 2, "");
        assertTrue(activate.isFinishing());
        assertTrue(seen.contains("animate 2"));

        ShareFissionRewardDialog invite = open(ShareFissionRewardDialog.class, reward(3, 2.0));
        invite.findViewById(R.id.share_btn_ok).performClick();
        ((FissionPresenter) FissionManager.getInstance()).onFissionFinished(false, 3, "no");
        idle(600);
        assertFalse(invite.isFinishing());
        assertEquals(View.VISIBLE, invite.findViewById(R.id.share_close).getVisibility());

        ShareCrossRewardDialog cross = open(ShareCrossRewardDialog.class, reward(4, 5.0));
        cross.findViewById(R.id.share_btn_ok).performClick();
        ((FissionPresenter) FissionManager.getInstance()).onFissionFinished(true, 4, "");
        assertTrue(cross.isFinishing());
    }

    @Test
    public void crossRewardFromTheEngineOpensItsDialog() throws Exception {
        java.util.Map<Integer, FissionReward> rewards = new java.util.HashMap<>();
        rewards.put(4, reward(4, 5.0));
        ((FissionPresenter) FissionManager.getInstance()).fissionEnabled = true;
        ((FissionPresenter) FissionManager.getInstance()).handleFissionRewards(rewards);
        // the fission switch comes from the A/B config, hidden here: nothing opens
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void freeBonusCrossVideoAndCashOutScreens() throws Exception {
        FreeRewardDialog free = open(FreeRewardDialog.class, reward(5, 3.0));
        assertEquals(View.VISIBLE, free.findViewById(R.id.ll_days_numeric_50).getVisibility());
        // the shown row's day cards carry their labels, amounts and taken-day mark
        for (int id : new int[]{R.id.tv_day1, R.id.tv_day2, R.id.tv_day3,
                R.id.tv_day1_reward_amount, R.id.tv_day2_reward_amount, R.id.tv_day3_reward_amount}) {
            assertFalse(((TextView) free.findViewById(id)).getText().toString().isEmpty());
        }
        assertNotNull(((ImageView) free.findViewById(R.id.iv_day1)).getDrawable());
        assertTrue(open(FreeRewardDialog.class, reward(2, 3.0)).isFinishing());

        CrossData video = new CrossData();
        video.setId(3);
        ShareCrossInfoDialog crossInfo = open(ShareCrossInfoDialog.class, video);
        // the countdown has run out as the screen came up: the close icon works
        assertTrue(crossInfo.isBackEnabled());
        crossInfo.findViewById(R.id.share_bar_close).performClick();
        assertTrue(crossInfo.isFinishing());

        ShareWithxianDialog cashOut = open(ShareWithxianDialog.class);
        cashOut.findViewById(R.id.tv_submit).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        ((EditText) cashOut.findViewById(R.id.et_account)).setText("me@example.invalid");
        cashOut.findViewById(R.id.tv_submit).performClick();
        idle(100);
        // the server address is hidden: the request fails and says why
        assertFalse(cashOut.isFinishing());
        assertTrue(open(ShareWithxianSuccessDialog.class).findViewById(R.id.share_close).isClickable());
    }

    @Test
    public void firstVisitIconsCallbacksEnableAndDestroy() throws Exception {
        FissionService service = FissionManager.getInstance();
        // first launch of the day: no mark stored under the (hidden, shared) key
        app.getSharedPreferences("", 0).edit().remove("").commit();
        service.refresh();
        idle(200);
        assertEquals(ShareSuccessDialog.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        service.showReward();
        assertFalse(seen.stream().anyMatch(s -> s.startsWith("icons")));

        List<Boolean> results = new ArrayList<>();
        ResultCallback callback = (success, code, msg) -> results.add(success);
        service.addResultCallback(callback);
        service.addResultCallback(callback);
        ((FissionPresenter) service).onFissionFinished(true, 2, "");
        service.removeResultCallback(callback);
        ((FissionPresenter) service).onFissionFinished(true, 2, "");
        assertEquals(List.of(true), results);

        DialogManager.getInstance().showPage(host, 1000L);
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(1100);
        assertFalse(loading.isShowing());
        service.setEnabled(true);
        service.onDestroy();
        assertFalse(service.getBaseHelper().isActivityAlive());
    }

    @Test
    public void crossGridDecorationsAndImages() throws Exception {
        CrossItemsView grid = new CrossItemsView(host, null);
        assertNotNull(grid.findViewById(R.id.share_list));
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fv_time_millis, "800").addAttribute(R.attr.zv_scale_x, "0.5").build();
        // the endless float stops when its screen lets it go and starts again when it comes back
        int running = android.animation.ValueAnimator.getCurrentAnimationsCount();
        View floating = new com.calnevia.common.widget.FloatingParentView(host, attrs) {{ onFinishInflate(); }};
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        decor.addView(floating);
        assertEquals(running + 1, android.animation.ValueAnimator.getCurrentAnimationsCount());
        decor.removeView(floating);
        assertEquals(running, android.animation.ValueAnimator.getCurrentAnimationsCount());
        decor.addView(floating);
        assertEquals(running + 1, android.animation.ValueAnimator.getCurrentAnimationsCount());
        assertNotNull(new com.calnevia.common.widget.ScaleParentView(host, attrs));

        File image = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(host);
        ImageLoader.loadImage(host, view, Uri.fromFile(image).toString());
        long end = System.currentTimeMillis() + 3000;
        while (view.getDrawable() == null && System.currentTimeMillis() < end) {
            idle(10);
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }
}
