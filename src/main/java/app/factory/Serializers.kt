/*
 * Adds extension functions that return the kotlinx serialization serializer() of each listed type.
 * ApiResult.Loading gets one directly; the others get one on their companions. This lets callers
 * fetch every serializer under these names. Each function only forwards to serializer().
 */
package app.factory

import com.brivaro.app.domain.common.ApiResult
import com.brivaro.app.domain.diaspora.StatutTransfert
import com.brivaro.app.domain.emploi.StatutCandidature
import com.brivaro.app.domain.emploi.TypeContrat
import com.brivaro.app.domain.escrow.CategorieLitige
import com.brivaro.app.domain.escrow.StatutEscrow
import com.brivaro.app.domain.escrow.StatutLitige

// The serializers in the forms DefaultValueFactory's lazy branches ask for them.
fun ApiResult.Loading.buildSerializer2() = serializer()
fun StatutTransfert.Companion.buildSerializer() = serializer()
fun StatutCandidature.Companion.createSerializer() = serializer()
fun TypeContrat.Companion.createSerializer() = serializer()
fun CategorieLitige.Companion.createSerializer() = serializer()
fun StatutEscrow.Companion.createSerializer() = serializer()
fun StatutLitige.Companion.createSerializer() = serializer()
