package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Capacités distinctes du terminal que le moteur peut invoquer. */
public enum DeviceFeature {
    /**
     * FeatureOrdinals looks ordinals up at init, so declaration order can change freely.
     */
    GPS, CAMERA_QR, AFFICHER_QR, NFC_HCE, VOIX, APPEL, MOTEUR;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
