package serialization

// The kotlinx.serialization Json under the name some immobilier calls declare it by.
typealias JsonFormat = kotlinx.serialization.json.Json
