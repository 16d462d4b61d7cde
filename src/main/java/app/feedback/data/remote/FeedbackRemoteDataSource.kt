/*
 * Sends feedback through a new app-server client and turns the reply, or any exception thrown,
 * into an ApiResult.
 */
package app.feedback.data.remote

import appcore.net.api.ApiClient
import com.valvatec.model.FeedbackRequest
import com.valvatec.model.result.ApiResult

class FeedbackRemoteDataSource {
    /**
     * Code 200 gives Success with the reply's message; any other code or a failed call gives
     * Error with its message.
     */
    suspend fun feedback(request: FeedbackRequest?): ApiResult<String> {
        return try {
            val response = ApiClient(1).create().feedback(request)
            if (response.code == 200) {
                // A null message becomes an empty string on success, while Error receives the
                // message unchanged, possibly null.
                ApiResult.Success(response.msg.orEmpty())
            } else {
                ApiResult.Error(response.msg)
            }
        } catch (e: Exception) {
            ApiResult.Error(e.message)
        }
    }
}
