/*
 * Decodes JSON response bodies for Fuel; each overload normalises its input to one String before
 * the injected Json parses it with the injected strategy.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class MemberGetResponseDeserializer1(
    private val json: Json,
    private val loader: DeserializationStrategy<Any>
) : ResponseDeserializable<Any> {
    /**
     * A body that is not valid JSON for the strategy makes this call throw, and nothing here
     * catches the exception.
     */
    override fun deserialize(content: String): Any = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): Any = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): Any = deserialize(String(bytes, Charsets.UTF_8))

    override fun deserialize(inputStream: InputStream): Any =
        inputStream.bufferedReader(Charsets.UTF_8).use { deserialize(it) }
}
