/*
 * Serializes values of an open polymorphic hierarchy under baseClass. Its descriptor holds a
 * "type" string element and a contextual "value" element named after the base class. The
 * descriptor is built lazily on first access and takes whatever annotations are set by then, so
 * the secondary constructor's annotations reach it.
 */
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

@OptIn(InternalSerializationApi::class)
public class PolymorphicSerializer<T : Any>(override val baseClass: KClass<T>) : AbstractPolymorphicSerializer<T>() {

    private var annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION lets racing threads each build a descriptor, but every reader gets the first one
     * stored.
     */
    private val descriptorDelegate: Lazy<SerialDescriptor> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
            element("type", String.serializer().descriptor)
            element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<${baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL
                )
            )
            // Inside the builder, annotations is the builder's own property, so the qualified this
            // is needed to read the serializer's list.
            annotations = this@PolymorphicSerializer.annotations
        }
    }

    /**
     * Creates a serializer for [baseClass] whose descriptor carries [classAnnotations].
     */
    public constructor(baseClass: KClass<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        annotations = classAnnotations.asList()
    }

    override val descriptor: SerialDescriptor by descriptorDelegate

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
