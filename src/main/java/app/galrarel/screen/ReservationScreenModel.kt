package app.galrarel.screen

/** My parcel reservations' model ([ReservationState2]) under the name the subdivisions' Koin module gives it. */
typealias ReservationScreenModel = com.brivaro.app.feature.dortalin.MesReservationsGalrarelViewModel
