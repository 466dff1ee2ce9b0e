package app.evenements

/** The ticket type chosen for a payment, under the name the glue `ScreenBuilderLambda` 4 gives it. */
typealias TarifSelection = com.brivaro.app.domain.evenement.TypeBillet
