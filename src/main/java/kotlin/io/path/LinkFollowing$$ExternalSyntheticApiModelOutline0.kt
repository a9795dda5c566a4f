/*
 * Overloads of m each take a receiver and call one member on it: application context, root window
 * insets, audio focus setting, wallpaper colour notice, or job completion. Argument types alone
 * pick the overload, and no state is shared.
 */
package kotlin.io.path

import android.app.job.JobParameters
import android.content.Context
import android.view.WindowInsets
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.measurement.AppMeasurementJobService
import com.unity3d.services.ads.adunit.AdUnitRelativeLayout
import com.unity3d.services.ads.video.VideoPlayerView

object `LinkFollowing$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(service: JobInfoSchedulerService): Context = service.applicationContext

    /**
     * The result is nullable because rootWindowInsets is null while the layout is not attached to
     * a window.
     */
    @JvmStatic
    fun m(layout: AdUnitRelativeLayout): WindowInsets? = layout.rootWindowInsets

    @JvmStatic
    fun m(view: VideoPlayerView, focusGain: Int) = view.setAudioFocusRequest(focusGain)

    @JvmStatic
    fun m(androidWallpaperEngine: AndroidLiveWallpaperService.AndroidWallpaperEngine) = androidWallpaperEngine.notifyColorsChanged()

    /**
     * wantsReschedule is passed unchanged to jobFinished. The overload below differs only in its
     * service type.
     */
    @JvmStatic
    fun m(jobService: AppMeasurementJobService, jobParameters: JobParameters, wantsReschedule: Boolean) = jobService.jobFinished(jobParameters, wantsReschedule)

    @JvmStatic
    fun m(jobService: JobInfoSchedulerService, jobParameters: JobParameters, wantsReschedule: Boolean) = jobService.jobFinished(jobParameters, wantsReschedule)
}
