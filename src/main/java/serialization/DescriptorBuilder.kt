/*
 * Fills a class serial descriptor for a sealed serializer in one of two modes set by isRoot. With
 * 0 it adds a "type" string element and a "value" element, and a second builder with isRoot 1
 * fills that nested descriptor. The second builder adds one element per subclass serializer, keyed
 * by serial name.
 */
package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(InternalSerializationApi::class)
class DescriptorBuilder(private val serializer: SealedClassSerializer<*>, private val isRoot: Int) :
    Function1<ClassSerialDescriptorBuilder, Unit> {

    override fun invoke(p1: ClassSerialDescriptorBuilder) {
        when (isRoot) {
            0 -> {
                val buildSerialDescriptor = p1
                buildSerialDescriptor.element("type", String.serializer().descriptor)
                // The nested name embeds the base class's simple name, so a base class Shape gives
                // "kotlinx.serialization.Sealed<Shape>".
                val valueDescriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL,
                    builder = DescriptorBuilder(serializer, 1)
                )
                buildSerialDescriptor.element("value", valueDescriptor)
                buildSerialDescriptor.annotations = emptyList()
            }

            else -> {
                val it = p1
                for ((key, value) in serializer.serialName2Serializer) {
                    it.element(key, value.descriptor)
                }
            }
        }
    }
}
