package app.permissions

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher

/** A screen's camera permission: its activity, the launcher that asks for it, and what follows the answer. */
class CameraPermission {
    lateinit var activity: Activity
    lateinit var launcher: ActivityResultLauncher<String>
    var onGranted: () -> Unit = {}
    var onDenied: (String) -> Unit = {}
}
