package app.dortalin.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.data.dortalin.ParcelleFonciere

/** The building and floor a programme's plan shows (glue `ScreenBuilderLambda` 7: a building chosen). */
class SelectionBatimentModel {
    var batimentId by mutableStateOf<String?>(null)
        private set
    var niveau by mutableStateOf<Int?>(null)
        private set

    /** Building [id] on floor [niveau]; with none, the lowest floor holding one of its [lots], else its lowest floor. */
    fun selectionner(id: String, niveau: Int?, batiments: List<BatimentProgramme>?, lots: List<*>) {
        batimentId = id
        this.niveau = niveau
            ?: lots.filterIsInstance<ParcelleFonciere>().filter { it.properties.batimentId == id }.mapNotNull { it.properties.niveau }.minOrNull()
            ?: batiments?.firstOrNull { it.id == id }?.niveauMin
    }
}
