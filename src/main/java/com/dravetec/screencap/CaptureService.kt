/*
 * Runs screen capture as a foreground service. onCreate checks storage and overlay permission,
 * posts the ongoing notification, adds the floating head and preview windows, and turns the stored
 * projectionIntent into a MediaProjection. A result of 0 from the floating head calls
 * startCapture, which measures the display and hands an ImageReader to CaptureRunnable on the main
 * looper. The reader reports back through onImageAvailable, which defers the frame to
 * ImageAvailableTask. onDestroy tears down the head view, virtual display and projection and
 * clears serviceRunning.
 */
package com.dravetec.screencap

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PixelFormat
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import app.helpers.*
import app.image.ImageAvailableTask
import app.screenshot.CaptureRunnable
import app.screenshot.FloatingHeadController
import app.screenshot.PreviewWindow
import app.screenshot.SettingsStore
import app.screenshot.TaskRunnable
import app.vibration.VibrationHelper
import app.vibration.VibratorLegacy

/**
 * Implements the image listener itself so startCapture can register the service directly on the
 * ImageReader.
 */
class CaptureService : Service(), ImageReader.OnImageAvailableListener {
    /**
     * Released in onDestroy when non-null.
     */
    @JvmField var virtualDisplay: VirtualDisplay? = null
    /**
     * Set by startCapture from the display's real metrics, so both stay 0 until the first capture.
     */
    @JvmField var displayWidth = 0
    @JvmField var displayHeight = 0
    /**
     * Left unassigned when onCreate stops early or its constructor throws; the try block in
     * onDestroy absorbs the resulting access exception.
     */
    lateinit var chatHeadHolder: FloatingHeadController
    lateinit var previewHolder: PreviewWindow
    lateinit var windowManager: WindowManager

    /**
     * Obtained in onCreate; startCapture treats null as a lost grant and stops the service.
     */
    @JvmField var mediaProjection: MediaProjection? = null

    /**
     * Handler(Looper.getMainLooper()) binds to the main looper no matter which thread first reads
     * mainHandler.
     */
    private val mainHandlerLazy = lazyValue<Handler> { Handler(Looper.getMainLooper()) }
    val mainHandler by mainHandlerLazy

    private val settingsLazy = lazyValue { SettingsStore(this) }
    val settings by settingsLazy

    /**
     * Picks the vibration wrapper by API level, with one variant each for 31 and up, 26 to 30, and
     * below 26.
     */
    private val vibratorLazy = lazyValue {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibrationHelper(this, 1)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationHelper(this, 0)
        } else {
            VibratorLegacy(this)
        }
    }
    val vibrator by vibratorLazy

    /**
     * VibrationEffect exists only from API 26, so older devices get null; otherwise the effect is
     * a 500 ms one-shot at the default amplitude.
     */
    private val vibrationEffectLazy = lazyValue {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE)
        } else {
            null
        }
    }
    val vibrationEffect by vibrationEffectLazy

    /**
     * Binding is not supported, so null is returned and the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Both permission checks must pass; every path inside them returns, so the message and
     * stopSelf at the end run only on a failed check.
     */
    override fun onCreate() {
        super.onCreate()
        if (hasStoragePermission(this)) {
            // Overlay permission is a runtime grant only from API 23; below that it counts as
            // granted.
            if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Settings.canDrawOverlays(this)
                    } else {
                        true
                    }
            ) {
                // Set before the projection is checked, so it is true even when onCreate stops
                // later; onDestroy clears it again.
                serviceRunning = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationIntent = Intent(this, MainActivity::class.java)
                    // The task stack places MainActivity's declared parent activities under it, so
                    // back from the notification leads through them.
                    val stackBuilder = TaskStackBuilder.create(this)
                    stackBuilder.addNextIntentWithParentStack(notificationIntent)

                    // From API 31 every PendingIntent must state its mutability, so FLAG_MUTABLE
                    // is added there; FLAG_UPDATE_CURRENT replaces the extras of an existing
                    // pending intent with request code 0.
                    val backNavigationFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    val pendingIntent = stackBuilder.getPendingIntent(0, backNavigationFlag)

                    // Creating a channel that already exists with unchanged values performs no
                    // operation, so this can run on every onCreate; its id must match the one
                    // given to the builder below.
                    NotificationChannel("capture_service", "One Tap Screenshot Service", NotificationManager.IMPORTANCE_DEFAULT).apply {
                        this.lightColor = Color.BLUE
                        this.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                            this
                        )
                    }

                    val flagInsertion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_MUTABLE
                    } else {
                        0
                    }
                    val notificationBuilder = NotificationCompat.Builder(this, "capture_service")
                    val notification = notificationBuilder.apply {
                        setOngoing(true)
                        setSmallIcon(R.mipmap.ic_launcher)
                        setContentTitle("One Tap Screenshot Capture is running")
                        setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        setCategory(Notification.CATEGORY_SERVICE)
                        // The Stop action is a broadcast to NotificationBroadcastReceiver with
                        // request code 1, separate from the content intent's code 0.
                        addAction(
                            R.drawable.close_img, getString(R.string.stop_capturing), PendingIntent.getBroadcast(
                                this@CaptureService, 1,
                                Intent(this@CaptureService, NotificationBroadcastReceiver::class.java),
                                flagInsertion
                            )
                        )
                        setContentIntent(pendingIntent)
                    }.build()

                    NotificationManagerCompat.from(this).notify(1, notificationBuilder.build())

                    // Uses id 1, the same id as the notify call above.
                    startForeground(1, notification)
                } else {
                    // Below API 26 no channel is needed, and the full-screen intent opens
                    // MainActivity.
                    val notificationIntent =
                            Intent(this, MainActivity::class.java)
                    // FLAG_IMMUTABLE is only defined from API 23, so 0 is used below it.
                    val flagInsertion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        0
                    }
                    val activity =
                            PendingIntent.getActivity(this, 0, notificationIntent, flagInsertion)
                            val style = NotificationCompat.BigTextStyle()
                            style.setBigContentTitle("One Tap Screenshot Service Running")
                            style.bigText("Screenshot service is running to capture screenshot.")
                            @Suppress("DEPRECATION")
                            val notification = NotificationCompat.Builder(this).apply {
                                setStyle(style)
                                setWhen(System.currentTimeMillis())
                                setSmallIcon(R.mipmap.ic_launcher)
                                setLargeIcon(
                                        BitmapFactory.decodeResource(
                                                this@CaptureService.resources,
                                                R.drawable.ic_launcher_background
                                        )
                                )
                                setPriority(NotificationCompat.PRIORITY_MAX)
                                setFullScreenIntent(activity, true)
                                // This Stop action restarts the service with the action string
                                // that onStartCommand turns into stopSelf.
                                addAction(
                                        android.R.drawable.ic_menu_close_clear_cancel, "Stop", PendingIntent.getService(
                                        this@CaptureService, 0, Intent(
                                        this@CaptureService,
                                        CaptureService::class.java
                                ).apply { action = "com.dravetec.screencap.action_stop" },
                                        0
                                )
                                )
                            }.build()

                            startForeground(1, notification)
                }
                // Both overlay windows below need this manager, so it is fetched before them.
                windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                try {
                    // The listener receives an int from the floating head: 0 starts a capture, 1
                    // stops the service, and any other value is ignored.
                    chatHeadHolder = FloatingHeadController(
                            this,
                            windowManager
                    ) listener@{ result ->
                        when (result) {
                            0 -> {
                                // Any exception from startCapture becomes a failure message
                                // instead of reaching the floating head.
                                try {
                                    startCapture(this)
                                } catch (e: Exception) {
                                    showMessage(
                                        getString(R.string.error_capture_failed, "UNKNOWN")
                                    )
                                }
                                return@listener
                            }

                            1 -> {
                                stopSelf()
                                return@listener
                            }
                        }
                    }
                } catch (t: Throwable) {
                    // The catch does not return, so onCreate still goes on to the preview and
                    // projection steps after this toast.
                    showToast(getString(R.string.error_capture_failed, "S1"))
                    try {
                        stopSelf()
                    } catch (exception: Throwable) {
                    }
                }

                try {
                    // A failure here leaves previewHolder unassigned and is otherwise ignored.
                    previewHolder = PreviewWindow(this, windowManager)
                } catch (t: Throwable) { }

                // Without a stored projection result there is nothing to capture, so the service
                // stops at once.
                if (projectionIntent == null) {
                    stopSelf()
                    return
                }
                try {
                    // The result intent must already be stored in projectionIntent before the
                    // service is created.
                    mediaProjection = (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(Activity.RESULT_OK, projectionIntent!!)
                } catch (exception2: Exception) {
                    // On failure the stop is both posted through scheduleStop and requested
                    // directly with stopSelf.
                    showMessage(getString(R.string.media_projection_failed))
                    scheduleStop()
                    stopSelf()
                }
                return
            }
        }
        showMessage(getString(R.string.need_permission_rw_overlay))
        stopSelf()
    }

    /**
     * Posts TaskRunnable to the main looper instead of running it inline, wrapped in the
     * runCatching from app.helpers rather than the standard library one.
     */
    fun scheduleStop() {
        app.helpers.runCatching {
            mainHandler.post(TaskRunnable(this@CaptureService))
        }
    }

    /**
     * The head removal is wrapped so an unassigned holder or a view never added does not skip the
     * cleanup after it.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            chatHeadHolder.windowManager.removeView(chatHeadHolder.headView)
        } catch (ex: Exception) {
        }
        serviceRunning = false
        // Both are nullable and skipped when capture never got that far.
        virtualDisplay?.release()
        mediaProjection?.stop()
        try {
            // The same broadcast goes out from onStartCommand, so it is sent on both start and
            // destroy.
            sendBroadcast(Intent("com.dravetec.screencap.sl"))
        } catch (e: Exception) {
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The Stop action of the notification below API 26 comes back here.
        if (intent?.action == "com.dravetec.screencap.action_stop") stopSelf()
        // Sent on every start command, including one that carries the stop action.
        sendBroadcast(Intent("com.dravetec.screencap.sl"))
        // START_STICKY lets the system recreate the service after it is killed and deliver a null
        // intent, which the ?. check above accepts.
        return START_STICKY
    }

    override fun onImageAvailable(imageReader: ImageReader?) {
        // Unregistering first means only the first callback per registration is handled;
        // startCapture registers again on a new reader.
        imageReader?.setOnImageAvailableListener(null, null)
        // ImageAvailableTask runs on the main looper 200 ms later and receives the reader as
        // given, which the parameter type allows to be null.
        mainHandler.postDelayed(ImageAvailableTask(imageReader, this), 200)
    }

    companion object {
        /**
         * True from a passed permission check in onCreate until onDestroy.
         */
        @JvmField var serviceRunning = false

        @JvmField var instanceCount = 0

        /**
         * Read once in onCreate; a null value stops the service before any projection is made.
         */
        @JvmField var projectionIntent: Intent? = null

        var state = 0

        var lastResult: Pair<Int, Uri?> = Pair(-1, null)

        @JvmStatic
        fun startCapture(service: CaptureService) {
            if (service.mediaProjection == null) {
                service.showMessage(service.getString(R.string.reinitiate_permission))
                service.scheduleStop()
                service.stopSelf()
            } else {
                service.chatHeadHolder.headView.visibility = View.INVISIBLE
                service.previewHolder.dismiss()
                val metrics = DisplayMetrics()
                // The service's own display is only available from API 30 and may be unsupported for this context
                var display: Display? = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        service.display
                    } else {
                        null
                    }
                } catch (e: NoSuchMethodException) {
                    null
                } catch (e: NoSuchMethodError) {
                    null
                } catch (e: UnsupportedOperationException) {
                    null
                }
                // Fallback below API 30 or when the service's own display could not be read.
                if (display == null) {
                    try {
                        display = service.windowManager.defaultDisplay
                    } catch (e: NoSuchMethodError) {
                    } catch (e: NoSuchMethodException) {
                    }
                }
                // With no display, nothing is measured or registered and only the D1 failure
                // message is shown.
                if (display == null) {
                    service.showMessage(service.getString(R.string.error_capture_failed, "D1"))
                } else {
                    // getRealMetrics reports the full panel size including system bars, so a 1080
                    // by 2400 screen gives 2400 even with a navigation bar showing.
                    display.getRealMetrics(metrics)
                    service.displayWidth = metrics.widthPixels
                    service.displayHeight = metrics.heightPixels
                    // Density comes from the service's resources rather than the real metrics just
                    // read.
                    val densityDpi = service.resources.displayMetrics.densityDpi
                    // The reader matches the real display size in RGBA_8888 and holds at most 2
                    // images at once.
                    val reader = ImageReader.newInstance(service.displayWidth, service.displayHeight, PixelFormat.RGBA_8888, 2)
                    // A null handler means callbacks run on the looper of the calling thread.
                    reader.setOnImageAvailableListener(service, null)
                    // CaptureRunnable is posted rather than run inline, so it runs on a later
                    // main-looper turn than this call.
                    Handler(Looper.getMainLooper()).post(CaptureRunnable(service, densityDpi, reader))
                }
            }
        }
    }
}
