package app.actions;

import Z1.p4_2;

import androidx.compose.runtime.MutableState;

/**
 * This coroutine body takes a scope argument, and its only work is a camera permission request.
 */
public final class RequestCameraPermission extends Bb.i_2 implements Kb.o_2 {
    public final d.k $permissionManager;
    public final MutableState $cameraGranted;
    public final MutableState $cameraRequested;

    public RequestCameraPermission(d.k permissionManager, MutableState mutableState, MutableState mutableState2, zb.c_2 continuation) {
        super(2, continuation);
        this.$permissionManager = permissionManager;
        this.$cameraGranted = mutableState;
        this.$cameraRequested = mutableState2;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new RequestCameraPermission(this.$permissionManager, this.$cameraGranted, this.$cameraRequested, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh instance, so the body always starts from its first state.
        return ((RequestCameraPermission) create((Wb.B_2) obj, (zb.c_2) continuation)).invokeSuspend(vb.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSuspended = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        // Ask for the camera only once, and only while it is not granted yet
        if (!(Boolean) this.$cameraGranted.getValue()) {
            MutableState cameraRequested = this.$cameraRequested;
            if (!(Boolean) cameraRequested.getValue()) {
                // The flag is set before asking, so a rerun while the request is pending does not
                // ask again.
                cameraRequested.setValue(Boolean.TRUE);
                this.$permissionManager.a("android.permission.CAMERA", null);
            }
        }
        return vb.z.a;
    }
}
