/*
 * Builds a table once, at class load, indexed by TypeVehicule ordinal. It gives MOTO, VOITURE,
 * VOITURE_CONFORT and TRICYCLE the numbers 1 to 4, and every other constant reads 0.
 */
package app.maps;

import com.brivaro.app.domain.transport.TypeVehicule;

public abstract class VehicleTypeMapping {
    public static final int[] $SwitchMap$com$brivaro$app$domain$transport$TypeVehicule;

    static {
        int[] mapping = new int[TypeVehicule.values().length];
        // A constant missing at run time throws NoSuchFieldError. The error is swallowed, so only
        // that constant's slot stays 0.
        try {
            mapping[TypeVehicule.MOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypeVehicule.VOITURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypeVehicule.VOITURE_CONFORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypeVehicule.TRICYCLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivaro$app$domain$transport$TypeVehicule = mapping;
    }
}
