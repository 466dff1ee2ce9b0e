package app.maps;

import X1.t0_2;

/**
 * APPAREIL marks the device position, as AutoCentreUpdater uses it. CARTE is the other kind.
 */
public enum TargetKind {
    APPAREIL,
    CARTE;

    private static final Cb.a_2 $ENTRIES = t0_2.a(values());

    TargetKind() {
    }
}
