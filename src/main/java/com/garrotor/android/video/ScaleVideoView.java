/*
 * Video view that plays one local file into its texture surface. The player prepares only once a
 * data source is set and the surface exists, whichever comes last. The caller then starts playback
 * from the prepared listener. Scaling changes only the view, not the player.
 */
package com.garrotor.android.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * 播放本地视频，可按比例缩放画面
 */
public class ScaleVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private final MediaPlayer player = new MediaPlayer();
    private MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Lets onSurfaceTextureAvailable know whether setDataSource has already run.
     */
    private boolean hasSource;

    public ScaleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        // Registered once here, so a listener set later through setOnPreparedListener is still
        // reached; while that listener is null, preparation is ignored.
        player.setOnPreparedListener(mp -> {
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
        hasSource = true;
        if (isAvailable()) {
            player.prepareAsync();
        }
    }

    public void setScale(float scaleX, float scaleY) {
        setScaleX(scaleX);
        setScaleY(scaleY);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void start() {
        player.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        player.setSurface(new Surface(surface));
        if (hasSource) {
            player.prepareAsync();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is released and never recreated, so this view cannot play again after its
        // surface goes away. Returning true lets the texture be freed.
        player.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
