package com.brivaro.app.data.repositories

/** The finance fetchers' names for the finance models (com.brivaro.app.data.finance). */
typealias Credit = com.brivaro.app.data.finance.Activation
typealias CreditDashboard = com.brivaro.app.data.finance.DashboardFinance
typealias EligibiliteCredit = com.brivaro.app.data.finance.Eligibilite
