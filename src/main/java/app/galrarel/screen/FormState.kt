package app.galrarel.screen

import com.brivaro.app.data.dortalin.CollectionGalrarel
import com.brivaro.app.data.dortalin.ResumeProjetDortalin

/**
 * « Terrains »: the projects on sale loaded so far ([items], in [commune] when one is chosen), the
 * parcels of the map's area ([collection]) and what failed. The screen reads the same values under
 * its own names ([lotissements], [selectedRegion], [hasMore], [isLoading], [carte]).
 */
data class FormState(
    val items: List<ResumeProjetDortalin>,
    val commune: String?,
    val page: Int,
    val hasNext: Boolean,
    val loading: Boolean,
    val error: String?,
    val collection: CollectionGalrarel,
    val errorDetail: String?,
) {
    val lotissements get() = items
    val selectedRegion get() = commune
    val hasMore get() = hasNext
    val isLoading get() = loading
    val carte get() = collection
}

/** The model of « Terrains » under the screen's name for it. */
typealias TerrainsViewModel = GalrarelScreenModel
