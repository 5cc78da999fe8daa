/*
 * Turns a response body into an object by decoding it as JSON with an injected Json and strategy,
 * converting every raw input to text first.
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

class SmapiLotHistoryInfoGetDeserializer2(private val json: Json, private val loader: DeserializationStrategy<Any>) : ResponseDeserializable<Any> {
    override fun deserialize(content: String): Any = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): Any = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): Any = deserialize(String(bytes, Charsets.UTF_8))

    /**
     * The stream path runs from stream to buffered UTF-8 reader to full text to decode. use then
     * closes the reader and its stream, whether decoding succeeds or throws.
     */
    override fun deserialize(inputStream: InputStream): Any =
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { deserialize(it) }
}
