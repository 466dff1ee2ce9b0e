package com.brivaro.app.data.finance

/** The finance calls' client holder is the finance client of the repositories. */
typealias ApiClient = com.brivaro.app.data.repositories.FinanceApiClient
