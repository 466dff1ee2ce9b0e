/*
 * Builds, once at class load, a map from eight string keys to handler objects. Seven keys map to
 * MappingLambda instances numbered 23 to 29, and "parcelle" maps to a ContentSelector numbered 0.
 * The map is typed only as Object, so callers must cast it.
 */
package app.cart;

import app.transport.interurbain.MappingLambda;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class CarteTypes {
	public static final Object cartTypes;

	static {
		Pair[] pairs = new Pair[8];
		MappingLambda bienLambda = new MappingLambda(23);
		pairs[0] = new Pair("bien", bienLambda);
		MappingLambda sejourLambda = new MappingLambda(24);
		pairs[1] = new Pair("sejour", sejourLambda);
		MappingLambda evenementLambda = new MappingLambda(25);
		pairs[2] = new Pair("evenement", evenementLambda);
		MappingLambda lieuLambda = new MappingLambda(26);
		pairs[3] = new Pair("lieu", lieuLambda);
		MappingLambda boutiqueLambda = new MappingLambda(27);
		pairs[4] = new Pair("boutique", boutiqueLambda);
		MappingLambda restaurantLambda = new MappingLambda(28);
		pairs[5] = new Pair("restaurant", restaurantLambda);
		MappingLambda praticienLambda = new MappingLambda(29);
		pairs[6] = new Pair("praticien", praticienLambda);
		ContentSelector parcelleSelector = new ContentSelector(0);
		pairs[7] = new Pair("parcelle", parcelleSelector);
		// mapOf keeps the insertion order of the pairs. If a key were repeated, only its last pair
		// would remain.
		cartTypes = MapsKt.mapOf(pairs);
	}
}
