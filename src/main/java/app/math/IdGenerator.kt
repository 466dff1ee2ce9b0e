package app.math

import java.util.UUID

/** Fresh random identifiers (idempotency keys of money operations). */
object IdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
    fun next(): String = generate()
    fun newId(): String = generate()
}
