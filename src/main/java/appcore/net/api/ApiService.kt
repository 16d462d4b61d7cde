/*
 * Declares the suspend Retrofit calls shared by both servers; the paths are relative to the base
 * URL that ApiClient picks.
 */
package appcore.net.api

import com.guidedata.bean.ConfigRequest
import com.valvatec.model.FeedbackRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ApiService {
    @GET("protocol/list")
    suspend fun getAgreementList(): BaseResponse<List<AgreementInfo?>>

    @POST("config/get")
    suspend fun fetchVersionConfig(@Body request: ConfigRequest): BaseResponse<ConfigInfo>

    @POST("feedback/add")
    suspend fun feedback(@Body request: FeedbackRequest?): BaseResponse<String>

    /**
     * Each map entry is sent as a query parameter, and the reply is a RateResponse rather than a
     * BaseResponse.
     */
    @GET("exchange/single")
    suspend fun requestRates(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): RateResponse
}
