/*
 * Gson reply shapes for ApiService: app-server replies wrap their data with a code and a message,
 * and rate replies carry a status, a msg and a result.
 */
package appcore.net.api

import com.quaritia.ddfkfv.ooppdf.vvgdbf.CurrencyBean

class BaseResponse<T>(val code: Int, val msg: String?, val data: T?)

class AgreementInfo(val protocolType: Int?, val protocolUrl: String?)

class ConfigInfo(val configKey: String?, val configValue: String?, val status: Int?)

class RateResponse(val status: Int, val msg: String?, val result: RateResult)

/** Rates from [currency] to each code in [list]. */
class RateResult(val currency: String?, val list: Map<String, CurrencyBean>?)
