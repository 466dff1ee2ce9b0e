/*
 * A KeyValueStore that keeps nothing: writes return false, reads return null and there are no
 * keys.
 */
package network

object NoOpStore: KeyValueStore {
    override fun write(nom: String, contenu: String?) = false

    override fun read(nom: String) = null

    override fun delete(nom: String) { }

    override fun keys() = emptyList<String>()
}
