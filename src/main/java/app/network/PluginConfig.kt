package app.network

/** Configuration of the request-correlation plugin: where its log lines go. */
class PluginConfig {
    var logCallback: (String) -> Any? = {}
}
