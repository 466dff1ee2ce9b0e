package app.dispatch2

/** Les genres de widget de l'écran futuriste, dans l'ordre des cas de [SwitchMaps]. */
enum class WidgetKind { COMPARAISON, FRISE, VALEUR, TABLEAU, CONFIRMATION, BILLET, LIGNES }
