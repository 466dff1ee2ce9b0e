/*
 * Holds section-title lambdas shared by lazy book lists, each created once in the object so every
 * list reuses the same instance.
 */
package app.reader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// Titres de section partagés par les listes de livres.
internal object LambdasLivres {

    @JvmField val reprendreLectureTitre: @Composable LazyItemScope.() -> Unit = {
        SectionTitre("Reprendre la lecture")
    }

    @JvmField val categories: @Composable LazyItemScope.() -> Unit = {
        SectionTitre("Catégories")
    }

    /**
     * This title and the two after it pass 0.dp to SectionTitre, unlike the first two, which pass
     * no second argument.
     */
    @JvmField val surCetAppareil: @Composable LazyItemScope.() -> Unit = {
        SectionTitre("Sur cet appareil", 0.dp)
    }

    @JvmField val reprendreLectureAppareil: @Composable LazyItemScope.() -> Unit = {
        SectionTitre("Reprendre la lecture", 0.dp)
    }

    @JvmField val tousMesLivres: @Composable LazyItemScope.() -> Unit = {
        SectionTitre("Tous mes livres", 0.dp)
    }
}
