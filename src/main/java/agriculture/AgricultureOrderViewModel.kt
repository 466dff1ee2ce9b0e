package agriculture

/** The producer screen's name for [app.agriculture.AgriculturalOrderViewModel]. */
typealias AgricultureOrderViewModel = app.agriculture.AgriculturalOrderViewModel
