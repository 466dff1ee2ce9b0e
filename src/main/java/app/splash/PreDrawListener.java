/*
 * Holds back drawing of a view while the a() check on the stored object's c field returns true.
 * Each pre-draw pass that sees true returns false, which cancels that frame. Once a() returns
 * false, the listener unregisters itself and returns true, so drawing proceeds and it does not run
 * again. switching_field decides whether the object is used as g_2 or cast to f_2.
 */
package app.splash;

import A0.f_2;
import A0.g_2;
import A0.h_2;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int switching_field;
    public final g_2 splashScreen;
    public final View view;

    public PreDrawListener(g_2 splashScreen, View view, int i) {
        this.switching_field = i;
        this.splashScreen = splashScreen;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.switching_field) {
            case 0:
                g_2 screen = this.splashScreen;
                if (((h_2) screen.c).a()) {
                    return false;
                }
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                screen.getClass();
                return true;
            default:
                // Throws ClassCastException if the object given to the constructor is not an f_2.
                f_2 screenImpl = (f_2) this.splashScreen;
                if (((h_2) screenImpl.c).a()) {
                    return false;
                }
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
        }
    }
}
