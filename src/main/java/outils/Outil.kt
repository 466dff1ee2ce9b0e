package outils

/** The scanner's tools holder (the scanner builds one; no member of it is named in the sources). */
class Outil
