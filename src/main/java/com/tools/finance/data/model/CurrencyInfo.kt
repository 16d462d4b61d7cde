package com.tools.finance.data.model

import java.io.Serializable

/**
 * One row of the currency table. nickName is the code; the hot currencies (ids 1 to 4) carry it
 * with a leading "#". imageUrl is a URI an ImageView can load.
 */
data class CurrencyInfo(
    val id: Int,
    val nickName: String,
    val fullName: String,
    val chinese: String,
    val imageUrl: String
) : Serializable
