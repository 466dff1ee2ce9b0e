package weather

/** A weather report, known by its [id]: where, and what was seen. */
data class WeatherReport(val id: String, val lieu: String, val description: String)

/** The weather page (glue `app.actions.ComposeLambda` 11): the conditions now, then the reports. */
data class WeatherState(val reverseConditions: String? = null, val reports: List<WeatherReport> = emptyList())

/** What the weather page's rows do: a report opened. */
fun interface WeatherActions {
    fun openReport(report: WeatherReport)
}
