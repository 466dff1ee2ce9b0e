package app.presentation

import app.atis.api.AtisClient
import org.koin.core.module.Module
import org.koin.dsl.module
import talent.screenmodel.TalentScreenModel

/** The missions, Emploi (ATIS) and bookings part's clients and screen models. */
val missionsModule: Module = module {
    factory { MissionsViewModel(get()) }
    single { AtisClient(get()) }
    factory { TalentScreenModel(get()) }
    factory { app.atis.FlowRunner(get()) }
    single { com.brivaro.app.data.booking.BookingClient(get()) }
    factory { reservations.ReservationsViewModel(get()) }
}
