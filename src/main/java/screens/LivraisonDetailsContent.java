/*
 * Composable body that draws one block of an express delivery's details, chosen by kind. Kind 0
 * shows the parcel: its description, then one summary line joining type, weight, dimensions,
 * fragility and insured value. Any other kind shows departure, arrival, recipient, instructions
 * and distance. Main lines use the primary text colour from AppColors.current(). Optional lines
 * use the secondary colour with the small body style.
 */
package screens;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import app.theme.AppColors;

import com.brivaro.app.domain.express.ExpressModelsKt;
import com.brivaro.app.domain.express.LivraisonExpress;

import java.util.Collection;

import ui.FlexibleColumnScreen;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class LivraisonDetailsContent
implements Function2 {
    public final int kind;
    public final LivraisonExpress livraison;

    public LivraisonDetailsContent(LivraisonExpress livraisonExpress, int n) {
        this.kind = n;
        this.livraison = livraisonExpress;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 falls out of the switch into the parcel block below it. Every other value takes
        // the route block in the default branch.
        switch (this.kind) {
            default: {
                Composer composer = (Composer)object;
                int n = ((Number)object2).intValue();
                // Same skip rule as the icon slots: nothing is redrawn when the flags report no
                // change and the composer allows skipping.
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(565623619, n, -1, "com.brivaro.app.feature.express.screens.ExpressLivraisonScreenImpl.Content.<anonymous>.<anonymous>.<anonymous> (ExpressScreens.kt:694)");
                    }
                    LivraisonExpress livraison = this.livraison;
                    String adresse = livraison.getDepart().getAdresse();
                    // A blank departure address, whitespace included, is shown as an em dash, so
                    // the line reads "De : —" and never ends empty.
                    TextKt.Text__4IGK_g("De : " + String.valueOf(StringsKt.isBlank(adresse) ? "\u2014" : adresse), null, AppColors.current().textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    String adresseArrivee = livraison.getArrivee().getAdresse();
                    TextKt.Text__4IGK_g("Vers : " + String.valueOf(StringsKt.isBlank(adresseArrivee) ? "\u2014" : adresseArrivee), null, AppColors.current().textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    String destinataireNom = livraison.getDestinataireNom();
                    // The optional recipient line sits in its own replace group, so its appearing
                    // or vanishing does not shift the groups of the lines after it.
                    composer.startReplaceGroup(1252776298);
                    // Only null hides this line. An empty or blank name still prints the bare
                    // "Destinataire : " label.
                    if (destinataireNom != null) {
                        String string = "Destinataire : ".concat(destinataireNom);
                        TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
                        TextKt.Text__4IGK_g(string, null, AppColors.current().textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    }
                    composer.endReplaceGroup();
                    String instructions = livraison.getInstructions();
                    composer.startReplaceGroup(1252781162);
                    // Instructions follow the same rule: null hides the line, while an empty
                    // string prints the label alone.
                    if (instructions != null) {
                        String string = "Instructions : ".concat(instructions);
                        TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
                        TextKt.Text__4IGK_g(string, null, AppColors.current().textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    }
                    composer.endReplaceGroup();
                    // Distance shows only when strictly greater than zero, so 0.0 or a negative
                    // value prints nothing. For 12.5 the line is formatNumber's text for 12.5
                    // followed by " km".
                    if (livraison.getDistanceKm() > 0.0) {
                        String distance = ExpressScreens.formatNumber(livraison.getDistanceKm()) + " km";
                        TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
                        TextKt.Text__4IGK_g(distance, null, AppColors.current().textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        Composer composer = (Composer)object;
        int n = ((Number)object2).intValue();
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1382106814, n, -1, "com.brivaro.app.feature.express.screens.ExpressLivraisonScreenImpl.Content.<anonymous>.<anonymous>.<anonymous> (ExpressScreens.kt:682)");
            }
            LivraisonExpress livraison = this.livraison;
            String description = livraison.getColis().getDescription();
            // A blank parcel description becomes the em dash. Unlike the route lines, this line
            // has no label prefix.
            TextKt.Text__4IGK_g(StringsKt.isBlank(description) ? "\u2014" : description, null, AppColors.current().textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            String type = ExpressModelsKt.libelleTypeColis(livraison.getColis().getType());
            Number poids = livraison.getColis().getPoids();
            // Weight is optional: a null poids drops this piece entirely, so a lone " kg" is never
            // shown.
            String poidsText = poids != null ? ExpressScreens.formatNumber(poids.doubleValue()) + " kg" : null;
            String dimensions = livraison.getColis().getDimensions();
            // Fragility adds the word only when true. False becomes null and is filtered out
            // below.
            String fragile = livraison.getColis().getFragile() ? "Fragile" : null;
            Number valeurDeclaree = livraison.getColis().getValeurDeclaree();
            // filterNotNull keeps the order type, weight, dimensions, fragility, insured value and
            // drops the null entries. The insured value goes through formatCurrency and gets its
            // label before joining.
            Collection details = ArraysKt.filterNotNull(new String[]{type, poidsText, dimensions, fragile, valeurDeclaree != null ? FlexibleColumnScreen.label("Valeur assur\u00e9e : ", ExpressScreens.formatCurrency(valeurDeclaree.doubleValue())) : null});
            // When all five pieces are null, the summary line is left out rather than drawn empty.
            if (!details.isEmpty()) {
                // Pieces are joined with " · ". A limit of -1 means no truncation, so the "..."
                // text is never used. For example, a type plus fragility only gives "type ·
                // Fragile".
                String joined = CollectionsKt.joinToString(details, " \u00b7 ", "", "", -1, "...", null);
                TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
                TextKt.Text__4IGK_g(joined, null, AppColors.current().textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
