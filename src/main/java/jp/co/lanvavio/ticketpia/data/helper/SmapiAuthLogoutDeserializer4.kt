/*
 * Reads a response payload as UTF-8 text and decodes it as JSON into T through one string path, so
 * the Json settings and strategy fixed at construction govern all inputs.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiAuthLogoutDeserializer4<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {
    override fun deserialize(response: Response): T = super.deserialize(response)

    override fun deserialize(content: String): T = json.decodeFromString(loader, content)

    /**
     * readText pulls the whole remaining reader into memory before decoding, and the reader is not
     * closed here.
     */
    override fun deserialize(reader: Reader): T = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): T = deserialize(bytes.toString(Charsets.UTF_8))

    override fun deserialize(inputStream: InputStream): T =
        inputStream.reader(Charsets.UTF_8).buffered().use { deserialize(it) }
}
