/*
 * Holds the keypad's typed amount as a string. Each key method changes it and then publishes both
 * forms to the one registered callback.
 */
package base.calculator.core.logic

/**
 * Keypad presenter: keeps the typed amount and reports it through [Callback] after every key.
 * onInput gets the raw text, onResult the same text with its integer part grouped by commas.
 */
class ClickAction {

    abstract class Callback {
        abstract fun onResult(result: String?)
        abstract fun onInput(input: String?)
    }

    /**
     * Never empty: the value starts at "0" and falls back to it.
     */
    private var input = "0"
    /**
     * Without a callback the keys still change the input, but nothing is reported.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** A lone "0" is replaced by the digit, anything else gets it appended. */
    fun inputDigit(digit: Int) {
        // After "0", the digit 5 gives "5" and a further 0 gives "50". "0." is not a lone zero, so
        // 5 gives "0.5".
        input = if (input == "0") digit.toString() else input + digit
        publish()
    }

    /** Only one decimal point is taken. */
    fun inputDecimal() {
        if (!input.contains(".")) {
            input += "."
        }
        publish()
    }

    /** Drops the last character; erasing the last one leaves "0". */
    fun erase() {
        // Erasing once turns "0." into "0", and "7" becomes "" and then "0".
        input = input.dropLast(1).ifEmpty { "0" }
        publish()
    }

    fun clear() {
        input = "0"
        publish()
    }

    private fun publish() {
        callback?.onInput(input)
        callback?.onResult(group(input))
    }

    /** "1234.5" -> "1,234.5": commas every three digits of the integer part, the rest as typed. */
    private fun group(text: String): String {
        val point = text.indexOf('.')
        val whole = if (point < 0) text else text.substring(0, point)
        val rest = if (point < 0) "" else text.substring(point)
        // Reversing lets chunked(3) group from the right. "1234" reverses to "4321", chunks to
        // "432" and "1", joins as "432,1" and reverses back to "1,234".
        return whole.reversed().chunked(3).joinToString(",").reversed() + rest
    }
}
