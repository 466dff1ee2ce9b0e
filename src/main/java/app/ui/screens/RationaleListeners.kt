package app.ui.screens

import android.content.DialogInterface
import app.permissions.CameraPermission
import com.brivaro.id.R

/** The camera rationale's "allow": asks for the permission. */
class RationaleAcceptListener(private val permission: CameraPermission, @Suppress("unused") private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = permission.launcher.launch("android.permission.CAMERA")
}

/** The camera rationale's "refuse": the camera stays off, and [onDenied] says why. */
class RationaleRefuseListener(@Suppress("unused") private val kind: Int, private val onDenied: (String) -> Unit, private val permission: CameraPermission) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = onDenied(permission.activity.getString(R.string.camera_permission_refusee))
}
