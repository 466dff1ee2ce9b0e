package listeners

/** Listeners told of one event, in the order they were added. */
class ListenerRegistry {
    fun interface Listener {
        fun onEvent()
    }

    val listeners: MutableList<Listener> = mutableListOf()
}
