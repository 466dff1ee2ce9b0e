/*
 * Zero-argument callback that calls the onClick function held by the captured location state and
 * returns Unit; kind is stored at construction, yet every branch of invoke, default included,
 * makes that same onClick call, so any kind value behaves alike.
 */
package app.diaspora.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenActionCallback implements Function0 {
    public final int kind;
    public final location.LocationState $permission;

    public ScreenActionCallback(location.LocationState locationstate, int i) {
        kind = i;
        $permission = locationstate;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                $permission.onClick.invoke();
                break;
            case 1:
                $permission.onClick.invoke();
                break;
            case 2:
                $permission.onClick.invoke();
                break;
            case 3:
                $permission.onClick.invoke();
                break;
            default:
                $permission.onClick.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
