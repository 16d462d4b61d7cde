package com.quaritia.ddfkfv.ooppdf.vvgdbf

/**
 * One special deduction row: its name, monthly amount in yuan and whether it is claimed.
 */
class AccountItem(val name: String, var account: Int, var isCheck: Boolean)
