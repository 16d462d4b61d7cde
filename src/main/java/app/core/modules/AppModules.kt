/*
 * Holds one regex test of whether text is a plain unsigned decimal number.
 */
package app.core.modules

object AppModules {
    /** Digits with an optional decimal part, e.g. "30" or "4.9"; no sign or exponent. */
    fun isNumeric(text: String): Boolean = text.matches(Regex("\\d+(\\.\\d+)?"))
}
