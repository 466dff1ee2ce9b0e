package common

/** A value handed on inside a holder, e.g. through a state that must change identity. */
class Wrapper(val value: Any?)
