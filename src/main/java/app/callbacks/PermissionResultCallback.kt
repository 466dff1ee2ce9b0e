package app.callbacks

import androidx.activity.result.ActivityResultCallback
import app.permissions.CameraPermission
import com.brivaro.id.R

/** The camera permission's answer (kind 12, the identity app's QR reader): granted starts the camera, refused says why. */
class PermissionResultCallback(private val permission: CameraPermission, @Suppress("unused") private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(accordee: Boolean) {
        if (accordee) permission.onGranted() else permission.onDenied(permission.activity.getString(R.string.camera_permission_refusee))
    }
}
