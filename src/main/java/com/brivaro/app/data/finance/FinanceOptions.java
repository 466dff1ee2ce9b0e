/*
 * Static option lists for the finance forms: four financing mode codes, purchase categories, asset
 * categories, and three starting amounts kept as digit strings such as "100000".
 */
package com.brivaro.app.data.finance;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FinanceOptions {
	public static final List assetCategories;
	public static final List financeModes;
	public static final List purchaseCategories;
	/** The product codes as the activation form's tabs list them, and the amount the form starts from. */
	public static final List<String> labels;
	public static final List<String> exampleAmounts = CollectionsKt.listOf(new String[]{"100000", "500000", "1000000"});

	static {
		// The mode list is built once here and assigned to two fields.
		List modes = CollectionsKt.listOf(new String[]{"murabaha", "ijara", "musharaka", "qard_hasan"});
		financeModes = modes;
		// Points at the same list instance as financeModes, so the form tabs show exactly the four
		// mode codes, in the same order.
		labels = modes;
		purchaseCategories = CollectionsKt.listOf(new String[]{"achat", "equipement", "education", "sante", "logement", "commerce", "agriculture", "autre"});
		assetCategories = CollectionsKt.listOf(new String[]{"marchandise", "equipement", "vehicule", "immobilier", "stock_commercial", "materiel_agricole", "autre"});
	}
}
