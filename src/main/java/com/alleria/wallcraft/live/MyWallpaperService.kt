/*
 * Runs a live wallpaper that plays the video at the path stored in SPManager.liveVideo on the
 * wallpaper surface, muted and looping. openWallpaperChooser first asks the system to preview this
 * service directly, then falls back to the generic live wallpaper chooser, and shows an error
 * toast if that fails too. Each engine owns its own MediaPlayer: surfaceCreated stores the holder
 * and builds the player, onVisibilityChanged pauses, resumes or rebuilds it, and onDestroy
 * releases it. The prepared and playing flags record whether the current player reached start, and
 * the visibility handling checks them before starting or pausing.
 */
package com.alleria.wallcraft.live

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import android.widget.Toast
import app.playback.actions.LiveVideoErrorListener
import com.alleria.wallcraft.data.sp.SPManager
import java.io.IOException

@SuppressLint("Registered")
open class MyWallpaperService : WallpaperService() {
    private var engineCount = 0

    companion object {
        fun openWallpaperChooser(context: Activity) {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            val cn = ComponentName(
                context,
                MyWallpaperService::class.java
            )
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cn)
            intent.putExtra("SET_LOCKSCREEN_WALLPAPER", true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            }
            try {
                context.startActivity(intent)
            } catch (ignored: Exception) {
                // The fallback intent also sets NEW_TASK.
                val intent2 = Intent()
                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent2.action = WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER
                try {
                    context.startActivity(intent2)
                } catch (e: Exception) {
                    Toast.makeText(context, "error", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }


    override fun onCreateEngine(): Engine {
        // Logs the value before the increment, so the first engine logs 0.
        Log.i("LIVEINDEX", (engineCount++).toString())
        return LiveEngine(this)
    }


    inner class LiveEngine(val service: WallpaperService) : Engine(),
        SurfaceHolder.Callback {
        private var player: MediaPlayer? = null
        private var videoPath = ""
        /**
         * When it is 1 and the engine becomes visible with a paused prepared player, the player is
         * rebuilt instead of resumed, and the flag is cleared.
         */
        var resetFlag = 0
        private var prepared = false
        var playing = false
            private set
        var position = 0
        private var holder: SurfaceHolder? = null


        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // The wallpaper takes no touch input.
            setTouchEventsEnabled(false)
            surfaceHolder.addCallback(this)
        }

        override fun onDestroy() {
            if (player != null) {
                // reset comes before release, and the reference is cleared so later visibility
                // changes don't reach a released player.
                player!!.reset()
                player!!.release()
                player = null
            }
            prepared = false
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                // Resumes only a player that started once and is now paused.
                if (prepared && !playing) {
                    if (resetFlag == 1) {
                        preparePlayer()
                        resetFlag = 0
                    } else {
                        playing = true
                        player!!.start()
                    }
                }
                // Checked after the resume branch, so when the stored path has changed, a player
                // that was just resumed is torn down and rebuilt with the new path. The toast
                // appears when the rebuilt player failed to prepare.
                if (SPManager.liveVideo != videoPath) {
                    preparePlayer()
                    if (!prepared) Toast.makeText(service, "error", Toast.LENGTH_SHORT).show()
                }
            } else {
                // Pausing only while playing means pause is never called on a player that never
                // started.
                if (prepared && playing) {
                    playing = false
                    player!!.pause()
                }
            }
        }

        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            // Must be stored before preparePlayer, which takes the surface from it; if
            // preparePlayer runs before any surface exists, the player gets a null surface.
            holder = surfaceHolder
            super.onSurfaceCreated(surfaceHolder)
            preparePlayer()
        }


        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder)
        }

        override fun surfaceChanged(
            surfaceHolder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
        }

        /**
         * Releases any previous player and clears both flags, then builds a new one. prepare() is
         * synchronous, so it blocks the calling thread until the file is ready. If setDataSource,
         * prepare or start throws, the new player stays in this.player unstarted and prepared
         * stays false.
         */
        fun preparePlayer() {
            var player = player
            if (player != null) {
                player.reset()
                player.release()
                this.player = null
                prepared = false
                playing = false
            }
            player = MediaPlayer()
            this.player = player
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player.isLooping = true
            player.setSurface(holder?.surface)
            try {
                videoPath = SPManager.liveVideo
                player.setDataSource(videoPath)
                // Both channels are set to zero, so the wallpaper plays without sound.
                player.setVolume(0f, 0f)
                player.prepare()
                player.start()
                prepared = true
                playing = true
            } catch (ignored: IllegalArgumentException) {
            } catch (ignored: IOException) {
            } catch (ignored: IllegalStateException) {
            }
            // Attached after the try, so the listener is set even when preparation failed.
            player.setOnErrorListener(LiveVideoErrorListener(this))
        }
    }
}
