package feature.wallet.screens

/** The finance page's tabs. */
enum class FinanceTab(val libelle: String) {
    TABLEAU_DE_BORD("Tableau de bord"),
    MES_FINANCEMENTS("Mes financements"),
}
