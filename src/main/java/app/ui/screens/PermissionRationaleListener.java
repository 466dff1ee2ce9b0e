/*
 * Dialog button listener for the camera permission flow, with two actions chosen by kind: kind 0
 * asks again through the request's result launcher, and any other kind opens the system
 * app-details settings screen for this package.
 */
package app.ui.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import app.permissions.CameraPermission;
import kotlin.ResultKt;

public final class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CameraPermission request;

    public PermissionRationaleListener(CameraPermission permissionRequest, int i) {
        this.kind = i;
        this.request = permissionRequest;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ((ActivityResultLauncher) this.request.launcher).launch("android.permission.CAMERA", null);
                break;
            default:
                // The settings intent is addressed with a package URI built from the activity's
                // own package name.
                CameraPermission permissionRequest = this.request;
                try {
                    ((ComponentActivity) permissionRequest.activity).startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", ((ComponentActivity) permissionRequest.activity).getPackageName(), null)));
                } catch (Throwable th) {
                    // If startActivity throws, for example when no activity handles the intent,
                    // the failure is wrapped and discarded, so the click has no effect.
                    ResultKt.createFailure(th);
                }
                break;
        }
    }
}
