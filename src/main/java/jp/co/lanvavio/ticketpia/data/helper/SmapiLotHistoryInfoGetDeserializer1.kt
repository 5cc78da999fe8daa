/*
 * Decodes a JSON response body into an object with the Json instance and strategy given at
 * construction. String, byte, reader and stream input all reach the same decode call.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import kotlin.text.Charsets
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiLotHistoryInfoGetDeserializer1(private val json: Json, private val loader: DeserializationStrategy<Any>) : ResponseDeserializable<Any> {
    /**
     * An empty body still reaches decodeFromString and fails there, since empty text is not valid
     * JSON.
     */
    override fun deserialize(content: String): Any = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): Any = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): Any = deserialize(String(bytes, Charsets.UTF_8))

    override fun deserialize(inputStream: InputStream): Any =
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { deserialize(it) }
}
