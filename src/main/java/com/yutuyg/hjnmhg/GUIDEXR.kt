/*
 * Submits feedback through the repository in viewModelScope, so the work stops when the model is
 * cleared, and posts either the success data or the error message to a single LiveData.
 */
package com.yutuyg.hjnmhg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.data.FeedbackRepository
import com.valvatec.model.FeedbackRequest
import com.valvatec.model.result.ApiResult
import kotlinx.coroutines.launch

/**
 * 意见反馈: submits a request and posts the reply's message, success or failure.
 */
class GUIDEXR(private val repository: FeedbackRepository) : ViewModel() {

    private val result = MutableLiveData<String?>()
    val submitResult: LiveData<String?> = result

    fun submit(request: FeedbackRequest) {
        viewModelScope.launch {
            // Both outcomes land in the same stream, so an observer reacts to any reply; an error
            // without a message posts null.
            when (val response = repository.feedback(request)) {
                is ApiResult.Success -> result.value = response.data
                is ApiResult.Error -> result.value = response.message
            }
        }
    }
}
