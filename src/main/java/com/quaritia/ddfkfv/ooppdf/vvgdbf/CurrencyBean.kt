package com.quaritia.ddfkfv.ooppdf.vvgdbf

import java.io.Serializable

/** One target currency of a rate reply: 1 unit of the base currency is [rate] of it. */
class CurrencyBean(var name: String? = null, var rate: String = "0") : Serializable
