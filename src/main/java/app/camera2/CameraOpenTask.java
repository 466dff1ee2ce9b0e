/*
 * Runs one of two deferred actions, chosen by which constructor built it. For a camera session, it
 * drops the pending capture request, then either reports failure or registers a new request.
 * Otherwise it passes the callback and flag to a dispatcher.
 */
package app.camera2;

import app.dispatch.CameraException;
import dispatcher.ResultDispatcher;
import callback.ResultCallback;
import java.util.HashSet;

public final class CameraOpenTask implements Runnable
{
    /**
     * Only the constructors set this, to 0 or 1; run sends any value other than 0 to the
     * dispatcher branch.
     */
    public final int mode;
    public final boolean flag;
    /**
     * Holds a CameraSession or a ResultDispatcher, and run casts it according to mode.
     */
    public final Object target;
    public final ResultCallback listener;

    public CameraOpenTask(CameraSession target, boolean flag, ResultCallback listener)
    {
        mode = 0;
        this.target = target;
        this.flag = flag;
        this.listener = listener;
    }

    public CameraOpenTask(ResultDispatcher target, ResultCallback listener, boolean flag)
    {
        mode = 1;
        this.target = target;
        this.listener= listener;
        this.flag = flag;
    }

    @Override
    public final void run()
    {
        // mode 0 swaps the session's pending request, mode 1 forwards to the dispatcher
        switch (mode)
        {
            case 0:
                CameraSession session = (CameraSession) target;
                boolean flag = this.flag;
                ResultCallback listener = this.listener;
                final CameraDevice2 device = session.device;
                // The old request leaves the device listeners before isActive is checked, so an
                // inactive session still loses it.
                CaptureRequest2 request = session.pendingRequest;
                ((HashSet) device.captureCallback.listeners).remove(request);
                session.pendingFlag = flag;
                if (!session.isActive)
                    listener.fail(new CameraException("Camera is not active."));
                else
                {
                    long timestamp = session.device.nextSessionId();
                    // Storing the new request as pendingRequest lets the next run remove it.
                    request = session.pendingRequest = new CaptureRequest2(session, timestamp, listener);
                    session.device.addListener(request);
                }
                break;

            default:
                ((ResultDispatcher) target).dispatch(this.listener, this.flag);
                return;
        }
    }
}
