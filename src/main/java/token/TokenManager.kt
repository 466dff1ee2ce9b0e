package token

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered once for the activity callbacks by androidTokenManagerModule ([registered] guards a
 * second registration); the callbacks have nothing to do yet.
 */
object TokenManager : Application.ActivityLifecycleCallbacks {
    var registered: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
