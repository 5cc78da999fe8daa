/*
 * Holds an API outcome as Success with typed data or Failure with an ErrorResult; Failure's
 * Nothing type lets it stand for any ResponseResult<T>.
 */
package jp.co.lanvavio.ticketpia.domain.model.api

sealed class ResponseResult<out T> {
    data class Success<T>(val data: T): ResponseResult<T>() {
        fun get() = data
    }
    data class Failure(val errorResult: ErrorResult): ResponseResult<Nothing>() {
        fun get() = errorResult
    }
}
