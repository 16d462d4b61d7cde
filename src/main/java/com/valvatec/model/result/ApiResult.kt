/*
 * Error extends ApiResult<Nothing>, so one error value fits any expected result type.
 */
package com.valvatec.model.result

/**
 * The outcome of a server call: its data, or the error's message.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val message: String?) : ApiResult<Nothing>()
}
