package app.intro;

import X1.t0_2;

/** Elements de la scene de l'Intro. */
public enum IntroElement {
    /**
     * The declaration order sets each constant's ordinal.
     */
    DISQUE,
    ORBITE_ARRIERE,
    M,
    ORBITE_AVANT,
    HALO,
    SATELLITE;

    private static final Cb.a_2 $ENTRIES = t0_2.a(values());

    IntroElement() {
    }
}
