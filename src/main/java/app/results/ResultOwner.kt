package app.results

/** What a result callback belongs to; `feature.home.DispatchFunction(owner)` takes it and keeps nothing of it. */
interface ResultOwner
