package pharmacy

import com.brivaro.app.data.repositories.ChoixOffre
import com.brivaro.app.data.repositories.ComparaisonOffres

/** A prescription's pharmacy request: the offers received, cheapest first, and the one chosen. */
data class PharmacyState(val comparaison: ComparaisonOffres? = null, val choix: ChoixOffre? = null)
