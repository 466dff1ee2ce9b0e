package app.transport.interurbain;

import X1.t0_2;

import app.util.EnumEntriesList;

/**
 * SearchTabAction selects RECHERCHER for kind 0 and MES_TRAJETS otherwise.
 */
public enum InterurbainTab {

    RECHERCHER,

    MES_TRAJETS;

    private static final EnumEntriesList $ENTRIES = t0_2.a(values());
}
