package app.network

class PluginInstanceFactory : () -> PluginConfig {
    override fun invoke(): PluginConfig =
        PluginConfig().apply {
            // Every new config logs through Log.i with the tag "BrivaroRequete".
            logCallback = ApiLambda(5)
        }

    companion object {
        val FACTORY = PluginInstanceFactory()
    }
}
