package app.theme

import com.brivaro.app.domain.auth.KycStatut
import com.brivaro.app.domain.auth.UserRole
import com.brivaro.app.domain.common.ApiResult
import kotlinx.serialization.json.JsonElement

// The serializers in the form DefaultProvider's lazy branches ask for them; an ApiResult's payload
// is read as plain JSON.
fun KycStatut.Companion.createSerializer() = serializer()
fun UserRole.Companion.createSerializer() = serializer()
fun ApiResult.Companion.createSerializer() = ApiResult.serializer(JsonElement.serializer())
