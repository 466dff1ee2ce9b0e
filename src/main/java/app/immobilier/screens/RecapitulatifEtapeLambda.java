/*
 * Renders parts of the publication summary step from a ModelePublication and the form holding the
 * entered values. Variant 0 draws a single "Type" line. Any other variant lists one summary row
 * per characteristic returned by resumeSaisies, or an empty-state message when there are none.
 */
package app.immobilier.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.feature.immobilier.CandidaturesParams2;
import com.brivaro.app.data.immobilier.ModelePublication;
import com.brivaro.app.domain.immobilier.EtapesPublicationKt;
import com.brivaro.app.domain.immobilier.LigneRecapitulatif;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class RecapitulatifEtapeLambda implements Function2 {
	public RecapitulatifEtapeLambda(ModelePublication publication, CandidaturesParams2 form, int variant) {
		this.variant = variant;
		this.publication = publication;
		this.form = form;
	}

	// 0: type line, otherwise: summary of the entered characteristics
	public final int variant;
	public final ModelePublication publication;
	public final CandidaturesParams2 form;

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer $composer = (Composer) o;
		int $changed = ((Number) o1).intValue();
		switch (variant) {
			case 0:
			{
				if ((($changed & 3) == 2) && $composer.getSkipping()) {
					$composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(172536314, $changed, -1, "com.brivaro.app.feature.immobilier.screens.EtapeRecapitulatif.<anonymous> (ImmobilierPublierScreen.kt:773)");
					String typeLibelle = publication.getLibelleType();
					// A blank type label becomes null, and filterNotNull drops it along with a
					// null location, so only present parts are joined by " — ", with no
					// truncation. Example: "Maison" and "Lyon" give "Maison — Lyon"; a blank type
					// and "Lyon" give just "Lyon".
					EtapeLocalisationContent.recapitulatifLigne("Type", CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{StringsKt.isBlank(typeLibelle) ? null : typeLibelle, EtapeLocalisationContent.localisationLibelle(form)}), " — ", "", "", -1, "...", null), false, $composer, 6, 4);
					if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
			default:
			{
				if ((($changed & 3) == 2) && $composer.getSkipping()) {
					$composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(841618673, $changed, -1, "com.brivaro.app.feature.immobilier.screens.EtapeRecapitulatif.<anonymous> (ImmobilierPublierScreen.kt:776)");
					Map saisies = form.saisies;
					List<LigneRecapitulatif> lignes = EtapesPublicationKt.resumeSaisies(publication, saisies);
					// The replace group wraps the conditional message, so the composer's group
					// structure stays the same whether or not the list is empty.
					$composer.startReplaceGroup(-1571195930);
					if (lignes.isEmpty()) {
						EmptyStateComposables.EmptyStateMessage("Aucune caract\u00e9ristique renseign\u00e9e.", $composer, 6);
					}
					$composer.endReplaceGroup();
					// Rows follow the order of the list returned by resumeSaisies; an empty list
					// draws no rows.
					for (LigneRecapitulatif ligne : lignes) {
						EtapeLocalisationContent.recapitulatifLigne(ligne.getLibelle(), ligne.getValeur(), false, $composer, 0, 4);
					}
					if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
