package app.camera2

/** Débuts de chaînes assemblées morceau par morceau (toString des classes de données, compilé en Java). */
object ScreenKeyBuilder {
    /** Un StringBuilder qui contient déjà les cinq morceaux, dans l'ordre. */
    @JvmStatic
    fun builderOf(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
        StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

    @JvmStatic
    fun concat4(first: String, second: String, third: String, fourth: String): String = first + second + third + fourth

    @JvmStatic
    fun concat5(first: String, second: String, third: String, fourth: String, fifth: String): String =
        builderOf(first, second, third, fourth, fifth).toString()
}
