/*
 * Loads a paged to-do list through the request helper and keeps the groups gathered so far.
 * getTodoListInfo starts over with a null locator and replaces the list, while addTodoListInfo
 * needs a locator from an earlier page and appends the next page. Both go through
 * fetchTodoListInfo, which sends the stored global session id and saves the one each successful
 * response returns. While isLoading is set, both methods return null.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.todoListGet.TodoInfo
import jp.co.lanvavio.ticketpia.domain.model.api.todoListGet.TodoListGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.todoListGet.TodoListGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

class TodoListAction(private val requestHelper: IRequestHelper) {
    /**
     * Set before a fetch and cleared on either outcome; a call made while it is set returns null
     * without sending a request.
     */
    var isLoading: Boolean = false

    /**
     * Holds the next page's locator from the last successful response; null asks for the first
     * page, and addTodoListInfo does nothing while it is null.
     */
    var locator: String? = null
    var resultTodoList: ArrayList<TodoInfo> = arrayListOf()

    suspend fun fetchTodoListInfo(): ResponseResult<TodoListGetResponseDto> {
        val todoListRequest = TodoListGetRequestDto(
            AppSettings.get().globalSessionId,
            locator,
        )

        val responseResult = requestHelper.smapiTodoListGetApiRequest(todoListRequest)

        when (responseResult) {
            is ResponseResult.Success -> {
                // Saves the returned session id so the next request sends it.
                AppSettings.get().globalSessionId = responseResult.get().globalSessionId
            }

            is ResponseResult.Failure -> {
            }
        }

        return responseResult
    }

    suspend fun getTodoListInfo(): ResponseResult<TodoListGetResponseDto>? {
        if (isLoading) {
            return null
        }
        isLoading = true
        // Cleared before the fetch so the request asks for the first page.
        locator = null

        val result = fetchTodoListInfo()

        when (result) {
            is ResponseResult.Success<TodoListGetResponseDto> -> {
                isLoading = false
                locator = result.data.nextLocator
                resultTodoList = result.data.todoList
            }
            is ResponseResult.Failure -> {
                isLoading = false
            }
        }

        return result
    }

    suspend fun addTodoListInfo(showLoadingIndicator: () -> Unit): ResponseResult<TodoListGetResponseDto>? {
        if (isLoading) {
            return null
        }
        if (locator == null) {
            return null
        }
        showLoadingIndicator()

        isLoading = true

        val result = fetchTodoListInfo()

        when (result) {
            is ResponseResult.Success<TodoListGetResponseDto> -> {
                isLoading = false
                locator = result.data.nextLocator

                // When the first new group shares the last group's expiry date, merge their tickets
                val lastIndex = resultTodoList.size - 1
                // For example, if the list ends with a group dated X and the new page starts with
                // X, that group's tickets join the last group and only the rest of the page is
                // appended.
                if (lastIndex >= 0 &&
                    result.data.todoList.isNotEmpty() &&
                    resultTodoList[lastIndex].expiryDtDisp == result.data.todoList[0].expiryDtDisp
                ) {
                    resultTodoList[lastIndex].ticketInfoList.addAll(result.data.todoList[0].ticketInfoList)
                    val secondElementToLast = result.data.todoList.drop(1)
                    if (secondElementToLast.isNotEmpty()) {
                        resultTodoList.addAll(secondElementToLast)
                    }
                } else {
                    resultTodoList.addAll(result.data.todoList)
                }

                // When refreshFlag is set, the merged result is dropped and the list becomes this
                // page alone.
                if (result.data.refreshFlag) {
                    resultTodoList = result.data.todoList
                }
            }
            is ResponseResult.Failure -> {
                isLoading = false
            }
        }

        return result
    }
}
