/*
 * Holds a nullable DNS cache TTL string as a DnsCacheResult with value equality, so two instances
 * with the same TTL, or both null, are equal and share a hash.
 */
package app.ui.lambda

class DnsCacheTtlSuccess(
    val originalDnsCacheTtl: String?
) : DnsCacheResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DnsCacheTtlSuccess) return false

        if (originalDnsCacheTtl != other.originalDnsCacheTtl) return false

        return true
    }

    override fun hashCode(): Int {
        return originalDnsCacheTtl?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Success(originalDnsCacheTtl=$originalDnsCacheTtl)"
    }
}
