/*
 * Pairs a BienDetail with a JSON object of values that is kept undecoded.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.BienDetail
import kotlinx.serialization.json.JsonObject

data class BienEtValeurs(val bien: BienDetail, val valeurs: JsonObject)
