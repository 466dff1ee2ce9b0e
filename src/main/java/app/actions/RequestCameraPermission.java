/*
 * A coroutine body that prompts for the camera permission through an ActivityResultLauncher. It
 * relies on two shared MutableState flags: whether the permission is granted, and whether a
 * request was already made. invoke builds a fresh copy via create with the given continuation and
 * runs it immediately. The launch happens only when both flags read false.
 */
package app.actions;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class RequestCameraPermission extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityResultLauncher $permissionManager;
    public final MutableState $cameraGranted;
    public final MutableState $cameraRequested;

    public RequestCameraPermission(ActivityResultLauncher permissionManager, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$permissionManager = permissionManager;
        this.$cameraGranted = mutableState;
        this.$cameraRequested = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance sharing the same launcher and state objects, so a flag
        // change made by one copy is seen by every other.
        return new RequestCameraPermission(this.$permissionManager, this.$cameraGranted, this.$cameraRequested, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RequestCameraPermission) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        // Ask for the camera only once, and only while it is not granted yet
        if (!(Boolean) this.$cameraGranted.getValue()) {
            MutableState cameraRequested = this.$cameraRequested;
            if (!(Boolean) cameraRequested.getValue()) {
                // Set before the launch so that a later run sees true and skips the prompt;
                // nothing here resets it, whatever the user answers.
                cameraRequested.setValue(Boolean.TRUE);
                this.$permissionManager.launch("android.permission.CAMERA", null);
            }
        }
        return Unit.INSTANCE;
    }
}
