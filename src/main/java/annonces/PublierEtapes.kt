/*
 * Renders the publication wizard's field section from untyped arguments, casting the value map and
 * the field callback to the types champsSection expects.
 */
package annonces

import androidx.compose.runtime.Composer
import app.immobilier.screens.EtapeLocalisationContent
import app.ui.compat.composeIn
import com.brivaro.app.data.immobilier.ModelePublication
import com.brivaro.app.domain.immobilier.Saisi

/** The publication wizard's characteristics step ([EtapeLocalisationContent.champsSection]) in the compiled form the glue `app.agence.screens.ScreenLambda` calls. */
object PublierEtapes {
    @Suppress("UNCHECKED_CAST")
    fun caracteristiques(
        modele: ModelePublication, valeurs: Map<*, *>, erreurs: Map<String, String>, actif: Boolean, onChamp: Function2<*, *, *>,
        composer: Composer, changed: Int,
    ) = composeIn(composer, 0) {
        // These casts are unchecked, so a map holding other key or value types fails only when
        // champsSection reads an entry.
        EtapeLocalisationContent.champsSection(modele, valeurs as Map<String, Saisi>, erreurs, actif, onChamp as (String, Saisi) -> Unit)
    }
}
