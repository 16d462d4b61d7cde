/*
 * Sends a feedback request through the remote data source and hands its ApiResult back to the
 * caller unchanged.
 */
package app.feedback.data

import app.feedback.data.remote.FeedbackRemoteDataSource
import com.valvatec.model.FeedbackRequest
import com.valvatec.model.result.ApiResult

class FeedbackRepository(private val remoteDataSource: FeedbackRemoteDataSource) {
    suspend fun feedback(request: FeedbackRequest?): ApiResult<String> {
        // A null request is passed on as is.
        val response = remoteDataSource.feedback(request)
        if (response is ApiResult.Success){

        }
        return response    }
}
