package app.json

// The app's JSON and its parse failure under the names some immobilier calls import.
typealias ApiJson = app.network.JsonCodec
typealias ApiParseException = app.network.ApiException
