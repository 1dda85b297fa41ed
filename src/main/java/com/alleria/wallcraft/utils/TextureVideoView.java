/*
 * Drives a MediaPlayer that renders into this view's SurfaceTexture and fits the picture with a
 * transform matrix. setDataSource creates or resets the player, attaches the surface if it already
 * exists, and starts preparing in the background; onSurfaceTextureAvailable attaches the surface
 * when it arrives later. Two flags, prepared and playCalled, hold playback back until both
 * preparation and a start() request have happened, and each new source clears them. Video size,
 * view size and scaleType meet in adjustAspectRatio, which runs again whenever the surface size
 * changes.
 */
package com.alleria.wallcraft.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

import ads.wallpaper.VideoCompletionListener;
import ads.wallpaper.VideoPreparedListener;
import ads.wallpaper.VideoSizeListener;

/**
 * Plays one video on a TextureView, scaled by ScaleType. Playback starts once the player is
 * prepared and start() has been called, in either order.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";

    public enum ScaleType { CENTER_CROP, TOP, BOTTOM }

    public enum State { UNINITIALIZED, PLAY, STOP, PAUSE, END }

    public interface MediaPlayerListener {
        void onVideoPrepared();

        void onVideoEnded();
    }

    private MediaPlayer mediaPlayer;
    private MediaPlayerListener mediaPlayerListener;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private State state = State.UNINITIALIZED;
    /**
     * These are floats so the ratios in adjustAspectRatio divide without integer truncation; they
     * stay 0 until a size is set, and adjustAspectRatio does nothing while they are 0.
     */
    private float videoWidth;
    private float videoHeight;
    private boolean prepared;
    private boolean playCalled;

    public TextureVideoView(Context context) {
        super(context);
        // The view registers itself as its own listener, so the surface callbacks below can attach
        // the player and refit the picture.
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setDataSource(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // If the surface isn't ready yet, onSurfaceTextureAvailable attaches it later.
            if (isAvailable()) mediaPlayer.setSurface(new Surface(getSurfaceTexture()));
        } else {
            // reset() returns the existing player to its idle state so it accepts a new data
            // source.
            mediaPlayer.reset();
        }
        prepared = false;
        // Clearing playCalled stops a start() made for the previous video from autoplaying this
        // one, so start() must be called again after every setDataSource.
        playCalled = false;
        state = State.UNINITIALIZED;
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException | RuntimeException e) {
            log(e.toString());
            // On failure no listeners are attached and preparation never begins, so prepared stays
            // false and start() only records the request.
            return;
        }
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
        mediaPlayer.prepareAsync();
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    /** Plays now if prepared, otherwise as soon as the player is prepared. */
    public void start() {
        playCalled = true;
        // If the player isn't prepared yet, only the flag is set; isPlayCalled shows that request
        // to code that reacts to preparation.
        if (prepared) startVideo();
    }

    public void startVideo() {
        mediaPlayer.start();
        state = State.PLAY;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isPlayCalled() {
        return playCalled;
    }

    public MediaPlayerListener getMediaPlayerListener() {
        return mediaPlayerListener;
    }

    public MediaPlayerListener getListener() {
        return mediaPlayerListener;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /** Scales the video to fill the view, keeping its aspect ratio, and crops by scaleType. */
    public void adjustAspectRatio() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Skips while the video size or the layout is unknown, which also avoids dividing by zero.
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) return;
        // TextureView stretches the frame to fill the view, so sx and sy undo that stretch at the
        // larger of the two fill scales. For example, a 1920x1080 video in a 1080x1920 view gives
        // scale 1.778, sx 3.16 and sy 1.0, so only the width overflows and is cropped evenly
        // around the centre.
        float scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
        float sx = videoWidth * scale / viewWidth;
        float sy = videoHeight * scale / viewHeight;
        float pivotY;
        // The vertical pivot matters only when sy is above 1. A 1080x1920 video in a 1080x1080
        // view gives sy 1.778, and TOP keeps the top edge while the bottom is cut off.
        switch (scaleType) {
            case TOP:
                pivotY = 0;
                break;
            case BOTTOM:
                pivotY = viewHeight;
                break;
            default:
                pivotY = viewHeight / 2;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, viewWidth / 2, pivotY);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (mediaPlayer != null) mediaPlayer.setSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // New view dimensions change the matrix, so the fit is worked out again.
        adjustAspectRatio();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
