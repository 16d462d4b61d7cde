/*
 * Builds a Retrofit ApiService that converts JSON with Gson, taking its base URL from a string
 * resource chosen by the type number.
 */
package appcore.net.api

import com.common.app.GuideApp
import com.fh.transmit.guide.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client: type 1 is the app's server, type 2 the exchange-rate server. Their base URLs are
 * the settings app_server_url and rate_server_url.
 */
class ApiClient(private val type: Int) {
    fun create(): ApiService {
        // Every type other than 2 falls back to the app server, so 1 and any unknown value behave
        // alike.
        val url = GuideApp.getInstance().getString(if (type == 2) R.string.rate_server_url else R.string.app_server_url)
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
