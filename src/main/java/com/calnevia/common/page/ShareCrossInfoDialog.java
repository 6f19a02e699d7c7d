/*
 * Full-screen page that promotes another app from a CrossData argument. It shows the app's title,
 * a cover image and an optional looping video, plus a circular countdown that blocks back until it
 * ends. Tapping the video area or the button reports a tap, opens the item's jump link and closes
 * the page. Tapping the finished countdown, or pressing back once it has finished, reports
 * completion, notifies FissionManager and closes. Opening the page also calls rewardInstalledApps
 * and reports an open event.
 */
package com.calnevia.common.page;

import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevia.android.FissionManager;
import com.calnevia.android.ImageLoader;
import com.calnevia.android.R;
import com.calnevia.android.dialog.BaseDialogActivity;
import com.calnevia.common.widget.CircleBarView;
import com.garrotor.android.video.ScaleVideoView;
import com.garrotor.core.share.data.CrossData;

import unnamed.FissionEventReporter;

public class ShareCrossInfoDialog extends BaseDialogActivity {

    /**
     * Countdown length in seconds; the animation runs for progressMax times 1000 milliseconds.
     */
    private int progressMax = 5 ;
    private CrossData crossData;
    private ScaleVideoView videoView;
    private CircleBarView progressBar;

    private void onVideoClicked(View view){
        dismissCross();
    }
    private void completeAndClose(){
        FissionEventReporter.reportLoadId(crossData.getId());
        FissionManager.getInstance().onCrossFinished(crossData.getId());
        finish();
    }

    private void onButtonClicked(View view){
        dismissCross();
    }

    /**
     * Taps are ignored until the countdown has turned back on.
     */
    private void onProgressClicked(View view){
        if(isBackEnabled()) {
            completeAndClose();
        }
    }
    private void dismissCross(){
        FissionEventReporter.reportTapId(crossData.getId());
        FissionManager.getInstance().openJumpLink(crossData.getId());
        finish();
    }
    @Override
    public void handleBack(){
        super.handleBack();
        completeAndClose();
    }
    public void initViews(){

        progressBar = bindClick(R.id.share_bar_close,this::onProgressClicked);
        View container = bindClick(R.id.share_video_parent,this::onVideoClicked);
        ImageView coverView = container.findViewById(R.id.share_video_hold);
        ((TextView)bindClick(R.id.share_okBtn , this::onButtonClicked)).setText(
                getString(R.string.share_cro_info_btn_play));

        TextView title = findViewById(R.id.share_pro_title);
        if(title != null)
            title.setText(crossData.getAppName());

        if(progressBar != null) {
            // Back stays off until the countdown finishes; with no bar, the else branch enables it
            // at once.
            setBackEnabled(false);
            progressBar.setBackground(null);
            progressBar.setMaxNum(progressMax);
            progressBar.setOnAnimationListener(new CircleBarView.CircleBarAnimationListener() {
                @Override
                public String formatText(float rate, float maxRate, float progress) {
                    if(rate == 1.0f){
                        try {
                            setBackEnabled(true);
                            if(progressBar != null) {
                                progressBar.stopAnimation();
                                progressBar.setBackground(getResources().getDrawable(R.drawable.share_cro_ico_close));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        return "";
                    }
                    return "" + (int)((progressMax * (1f - rate) + 1f)/ 1f);
                }

                @Override
                public void stylePaint(Paint paint, float rate, float maxRate, float progress) {

                }
            });

            // The bar draws its own countdown text.
            progressBar.setTextView(progressBar);
            progressBar.animateProgress(progressMax, progressMax*1000);
        } else {
            setBackEnabled(true);
        }
        ImageLoader.loadImage(this, coverView, crossData.getImgDef());
        videoView = findViewById(R.id.share_video_view);
        // The cover stays visible until the video is prepared; onPrepared hides it and starts
        // playback only if the page is not finishing.
        coverView.setVisibility(View.VISIBLE);

        // With an empty path the cover remains, and any error while setting up the video is
        // ignored, also leaving the cover.
        if(!TextUtils.isEmpty(crossData.getVideoPath())) {
            try {
                videoView.setDataSource(crossData.getVideoPath());
                videoView.setScale(0.8f, 0.8f);
                videoView.setLooping(true);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if(!isFinishing()) {
                            coverView.setVisibility(View.GONE);
                            videoView.start();
                        }
                    }
                });
            }catch(Throwable e){

            }
        }

        FissionManager.getInstance().rewardInstalledApps();
        FissionEventReporter.reportOpenId(crossData.getId());
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.share_cro_page_info);
        initViews();
    }

    @Override
    public void initArgs(Object[] args) {
        crossData = (CrossData)args[0];
    }

    /**
     * Delegates entirely to the base class, which checks backEnabled and calls handleBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
