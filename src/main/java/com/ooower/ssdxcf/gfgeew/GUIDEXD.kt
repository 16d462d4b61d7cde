/*
 * Maps each digit to a keypad button id in one layout; for example, buttonIds[7] is
 * R.id.calc_btn_7.
 */
package com.ooower.ssdxcf.gfgeew

import com.fh.transmit.guide.R

/**
 * Keypad layouts: buttonIds holds the digit buttons, indexed by the digit they enter.
 */
enum class GUIDEXD(val buttonIds: IntArray) {
    CALCULATOR(
        intArrayOf(
            R.id.calc_btn_0, R.id.calc_btn_1, R.id.calc_btn_2, R.id.calc_btn_3, R.id.calc_btn_4,
            R.id.calc_btn_5, R.id.calc_btn_6, R.id.calc_btn_7, R.id.calc_btn_8, R.id.calc_btn_9
        )
    )
}
