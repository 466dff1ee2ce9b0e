package aide.screens

// The help pages' notice kinds under the names each family of pages uses, joined to the enums
// of the same entries whose components take them (glue DispatchComposable): the root pages'
// notices (AideCardComponents.Alert), the wallet pages' tips (FareCard.Banner), the security
// pages' notices (ActionButton), the market pages' tips (AideScaffold.Hint) and the finance
// pages' callouts (AideFinanceCard.Notice).
typealias AideNoticeKind = AlertKind
typealias TipLevel = BannerLevel
typealias NoticeLevel = AlertTone
typealias AideTipKind = HintKind
typealias CalloutType = NoticeKind
