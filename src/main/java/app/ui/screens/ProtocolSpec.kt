package app.ui.screens

/** A protocol the identity app speaks, as [Protocole] names it. */
interface ProtocolSpec
