package app.camera2

/** Débuts de chaînes assemblées morceau par morceau (toString des classes de données, compilé en Java). */
object ScreenKeyBuilder {
    /** Un StringBuilder qui contient déjà les cinq morceaux, dans l'ordre. */
    @JvmStatic
    fun builderOf(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
        StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
}
