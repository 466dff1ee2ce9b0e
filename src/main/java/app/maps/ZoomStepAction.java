/*
 * Click action that moves the controller's zoom by one level and keeps its bearing: direction 0
 * zooms in and any other value zooms out.
 */
package app.maps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ZoomStepAction implements Function0 {
    public final int direction;
    public final CartePositionController controller;

    public ZoomStepAction(CartePositionController controller, int direction) {
        this.direction = direction;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        int step = direction;
        CartePositionController ctrl = controller;
        // Example: at zoom 14.0, direction 0 moves the camera to 15.0 and direction 1 to 13.0.
        // This step applies no lower or upper bound.
        if (step == 0) {
            double bearing = ctrl.bearing;
            ctrl.moveCamera(bearing, ctrl.zoom + 1.0);
            return Unit.INSTANCE;
        }
        double bearing = ctrl.bearing;
        ctrl.moveCamera(bearing, ctrl.zoom + -1.0);
        return Unit.INSTANCE;
    }
}
