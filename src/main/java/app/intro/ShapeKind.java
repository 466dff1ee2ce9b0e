package app.intro;

import X1.t0_2;

/** Formes possibles d'un element. */
public enum ShapeKind {
    /**
     * The declaration order sets each constant's ordinal.
     */
    ROND,
    LOSANGE;

    private static final Cb.a_2 $ENTRIES = t0_2.a(values());

    ShapeKind() {
    }
}
