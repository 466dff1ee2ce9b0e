package app.intro

/** A fill of the intro's scene; `ArgbColor` (« Uni ») is the solid one. */
interface DiasporaApi
