package com.brivaro.app.domain.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The extra roles of a user, read tolerantly: a list of role names or one comma-separated string;
 * names this app does not know are skipped instead of failing the whole user.
 */
object RolesTolerants : KSerializer<List<UserRole>> {
    private val delegate = ListSerializer(UserRole.serializer())
    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: List<UserRole>) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<UserRole> {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        val names = when (element) {
            is JsonArray -> element.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
            is JsonPrimitive -> element.contentOrNull?.split(',').orEmpty()
            else -> emptyList()
        }
        val byName = UserRole.entries.associateBy { UserRole.serializer().descriptor.getElementName(it.ordinal) }
        return names.mapNotNull { byName[it.trim()] }
    }
}
