/*
 * Adds a createSerializer() extension to the companion of seven enums. Each one returns the
 * kotlinx.serialization serializer() of that enum, so callers can get every one of these
 * serializers under a single name.
 */
package factories

import com.brivaro.app.domain.telsatia.StatutTelsatia
import com.brivaro.app.domain.transport.StatutCourse
import com.brivaro.app.domain.transport.TypeVehicule
import com.brivaro.app.domain.wallet.MethodePaiement
import com.brivaro.app.domain.wallet.NiveauFidelite
import com.brivaro.app.domain.wallet.StatutTransaction
import com.brivaro.app.domain.wallet.TypeTransaction

// The enums' serializers in the form ServiceFactory's lazy branches ask for them.
fun StatutTelsatia.Companion.createSerializer() = serializer()
/**
 * Each line compiles only while its enum's companion offers a serializer() function.
 */
fun StatutCourse.Companion.createSerializer() = serializer()
fun TypeVehicule.Companion.createSerializer() = serializer()
fun MethodePaiement.Companion.createSerializer() = serializer()
fun NiveauFidelite.Companion.createSerializer() = serializer()
fun StatutTransaction.Companion.createSerializer() = serializer()
fun TypeTransaction.Companion.createSerializer() = serializer()
