// Stands in for GSYVideoPlayer's GSYVideoManager: keeps the one current player, pauses, resumes and releases it.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private MediaPlayer player;
    private boolean pausedByManager;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public static void onPause() {
        synchronized (INSTANCE) {
            if (INSTANCE.isPlaying()) {
                INSTANCE.player.pause();
                INSTANCE.pausedByManager = true;
            }
        }
    }

    public static void onResume() {
        synchronized (INSTANCE) {
            if (INSTANCE.player != null && INSTANCE.pausedByManager) {
                INSTANCE.player.start();
            }
            INSTANCE.pausedByManager = false;
        }
    }

    public static void releaseAllVideos() {
        synchronized (INSTANCE) {
            if (INSTANCE.player != null) {
                INSTANCE.player.release();
            }
            INSTANCE.player = null;
            INSTANCE.pausedByManager = false;
        }
    }
}
