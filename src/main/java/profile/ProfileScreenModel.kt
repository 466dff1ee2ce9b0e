package profile

/** The profile page's model (`ScreenActionReference` 11, 12: `reload`, the profile loaded again). */
typealias ProfileScreenModel = app.auth.flow.AuthViewModel
