package app.diaspora.ui;

/**
 * Every kind, including unknown values, runs the same onClick. The kind given to the constructor
 * never changes what a call does.
 */
public final class ScreenActionCallback implements Kb.a_2 {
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
        return vb.z.a;
    }
}
