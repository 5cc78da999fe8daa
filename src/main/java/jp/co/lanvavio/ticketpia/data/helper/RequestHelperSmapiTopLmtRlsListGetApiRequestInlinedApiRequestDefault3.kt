/*
 * Lets Fuel decode a response body through the given Json and loader: the Reader, ByteArray and
 * InputStream overloads each turn the body into a string that the String overload decodes.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * レスポンスを指定のJSONデシリアライザでデコードする
 */
class RequestHelperSmapiTopLmtRlsListGetApiRequestInlinedApiRequestDefault3(

    private val json: Json,

    private val loader: DeserializationStrategy<Any>

) : ResponseDeserializable<Any> {

    /**
     * Throws rather than returning when the text is not valid JSON or does not fit loader.
     */
    override fun deserialize(content: String): Any =
        json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): Any =
        deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): Any =
        deserialize(String(bytes, Charsets.UTF_8))

    override fun deserialize(inputStream: InputStream): Any =
        inputStream.bufferedReader(Charsets.UTF_8).use { deserialize(it) }
}
