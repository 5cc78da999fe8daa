/*
 * Loads new-information records page by page: getNewInformation clears the list and fetches the
 * first page, while addNewInformation fetches the next page using the stored locator and merges it
 * in. Both share the isLoading flag, which turns away a call made while another load runs by
 * returning null. fetchNewInformation builds the request and saves the returned session id on
 * success.
 */
package jp.co.lanvavio.ticketpia.presentation.action

import jp.co.lanvavio.ticketpia.data.helper.IRequestHelper
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult.Failure
import jp.co.lanvavio.ticketpia.domain.model.api.ResponseResult.Success
import jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.NewInfo
import jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.NewInformationGetRequestDto
import jp.co.lanvavio.ticketpia.domain.model.api.newInformationGet.NewInformationGetResponseDto
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings

class NewInformationAction(
    private val requestHelper: IRequestHelper
) {
    var resultNewInformationList = arrayListOf<NewInfo>()

    companion object {
        // Lives in the companion, so a load running in any instance blocks loads in every other
        // instance.
        var isLoading = false
    }
    /**
     * Null before the first page or when there is no next page, and addNewInformation does nothing
     * while it is null.
     */
    var locator: String? = null

    private suspend fun fetchNewInformation(): ResponseResult<NewInformationGetResponseDto> {
        val request = NewInformationGetRequestDto(
            globalSessionId = AppSettings.get().globalSessionId,
            locator = locator
        )
        val result = requestHelper.smapiNewInformationGetApiRequest(request)
        when (result) {
            is Success -> {
                AppSettings.get().globalSessionId = result.data.globalSessionId
            }
            is Failure -> {
            }
        }
        return result
    }

    suspend fun getNewInformation(): ResponseResult<NewInformationGetResponseDto>? {
        // 連続呼び出しを抑止する
        if (isLoading) { return null }
        isLoading = true

        // Reset before the fetch, so a failed first load leaves an empty list and a null locator,
        // which stops further paging.
        resultNewInformationList = arrayListOf()
        locator = null
        val result = try {
            fetchNewInformation()
        } finally {
            // The finally block clears the flag even if the fetch throws, so loading is never
            // blocked for good.
            isLoading = false
        }
        when (result) {
            is Success -> {
                locator = result.data.nextLocator
                resultNewInformationList = result.data.newInfoList
            }
            is Failure -> {
            }
        }
        return result
    }

    suspend fun addNewInformation(showLoadingIndicator: () -> Unit): ResponseResult<NewInformationGetResponseDto>? {
        // 連続呼び出しを抑止する
        if (isLoading) { return null }
        // 次ページがない場合は処理しない
        if (locator == null) { return null }
        // Runs only after both guards pass.
        showLoadingIndicator()

        isLoading = true
        val result = try {
            fetchNewInformation()
        } finally {
            isLoading = false
        }
        when (result) {
            is Success -> {
                locator = result.data.nextLocator
                // A list of 3 records gives 2, and an empty list gives -1, which skips the merge.
                val endIndex = resultNewInformationList.size - 1
                // 前回の配送日情報が最後のレコードで、かつ新たにページングで取得した配送日情報の先頭レコードと一致した場合
                if (endIndex >= 0
                    && result.data.newInfoList.isNotEmpty()
                    && resultNewInformationList[endIndex].dlvrDtDisp == result.data.newInfoList[0].dlvrDtDisp) {
                    // 配送情報をマージする
                    resultNewInformationList[endIndex].dlvrInfoList.addAll(result.data.newInfoList[0].dlvrInfoList)
                    // mergeで利用した配送日以外のindex1以降の配送日をリストに追加する
                    val mergeIndex1Info = result.data.newInfoList.drop(1)
                    // Example: the last record is date X with 2 deliveries and the new page is [X
                    // with 3, Y]; X ends with 5 deliveries and Y is appended.
                    if (mergeIndex1Info.isNotEmpty()) {
                        resultNewInformationList.addAll(mergeIndex1Info)
                    }
                } else {
                    resultNewInformationList.addAll(result.data.newInfoList)
                }

                // リフレッシュフラグが立っている場合、リストのデータを新しいデータに置き換える
                if (result.data.refreshFlag) {
                    // Replaces the whole list with this page, so the merge or append done above is
                    // dropped.
                    resultNewInformationList = result.data.newInfoList
                }
            }
            is Failure -> {
            }
        }
        return result
    }
}
