package jp.co.lanvavio.ticketpia.domain.model.api

interface IRequestDto {
    /**
     * The default ignores requestParam and returns a new empty list; implementers may override it
     * to supply query pairs.
     */
    fun <T : IRequestDto> getQueryParam(requestParam: T): List<Pair<String,String>> {
        return ArrayList()
    }
}
