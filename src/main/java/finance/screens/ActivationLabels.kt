package finance.screens

/** The financing types' labels, as compiled code reads them (an activation's page's bar). */
object ActivationLabels {
    @JvmField val labels: Map<String, String> = CartePositionController.typeLabels
}
