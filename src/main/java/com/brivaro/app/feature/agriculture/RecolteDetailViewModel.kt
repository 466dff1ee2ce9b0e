package com.brivaro.app.feature.agriculture

/** The detail screen's name for [app.agriculture.RecolteDetailScreenModel]. */
typealias RecolteDetailViewModel = app.agriculture.RecolteDetailScreenModel
