package app.data.messagerie

/** The messaging repository under the package the home screen model imports it from. */
typealias MessagerieRepository = com.brivaro.app.data.messaging.MessagerieRepository
