package jp.co.lanvavio.ticketpia.domain.model.api.memberGet

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class MemberGetResponseDto(
    val globalSessionId: String,
    val mid: String? = null,
    val loginId: String? = null,
    val memberRegDt: String? = null,
    val pwdUpdDt: String? = null,
    val telAuthSts: Int? = null,
    val lastNm: String? = null,
    val fstNm: String? = null,

    ){
    /**
     * Declared in the body, so data-class equals, hashCode, toString and copy ignore it.
     */
    var name: String? = null

    // Full name is always rebuilt from the last and first names.
    init {
        // Last name comes first, separated by one space: "Sato" and "Hana" give "Sato Hana". A missing
        // part is left out, and with neither part there is no name.
        name = listOfNotNull(lastNm, fstNm).joinToString(" ").ifEmpty { null }
    }

}
