package inscription

/** An administrative division picked in a list, handed to the picker's callback; no file tells more of it. */
class DivisionSelection
