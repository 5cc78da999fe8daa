/*
 * Reads and writes TopLmtRlsListGetResponseDto as a JSON object that holds just the topLmtRlsList
 * array, and delegates its elements to Moshi's adapter for TopLmtRlsInfo. fromJson keeps the last
 * topLmtRlsList value, discards every other name, and builds the DTO only after endObject. A
 * missing or null list therefore surfaces as a JsonDataException.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [TopLmtRlsListGetResponseDto] 用のMoshi Json アダプター.
 */
class TopLmtRlsListGetResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TopLmtRlsListGetResponseDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("topLmtRlsList")
    /**
     * The field name passed here only labels this adapter in Moshi's error messages.
     */
    private val listOfTopLmtRlsInfoAdapter: JsonAdapter<List<TopLmtRlsInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TopLmtRlsInfo::class.java),
        emptySet(),
        "topLmtRlsList"
    )

    override fun fromJson(reader: JsonReader): TopLmtRlsListGetResponseDto {
        var topLmtRlsList: List<TopLmtRlsInfo>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once with the current path, instead of being
                    // treated as an absent key.
                    topLmtRlsList = listOfTopLmtRlsInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topLmtRlsList", "topLmtRlsList", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absence can only be known once every name has been scanned, so this check comes after
        // endObject.
        val finalTopLmtRlsList = topLmtRlsList
            ?: throw Util.missingProperty("topLmtRlsList", "topLmtRlsList", reader)
        return TopLmtRlsListGetResponseDto(finalTopLmtRlsList)
    }

    /**
     * A null value is rejected. Callers who need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TopLmtRlsListGetResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("topLmtRlsList")
        listOfTopLmtRlsInfoAdapter.toJson(writer, value_.topLmtRlsList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopLmtRlsListGetResponseDto)"
    }
}
