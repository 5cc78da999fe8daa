/*
 * Decodes a JSON response into T: input stream to buffered reader, reader to full text, bytes to
 * UTF-8 text, and text to T through the stored strategy.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiAuthSessionCreateDeserializer3<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {
    override fun deserialize(response: Response): T = super.deserialize(response)

    override fun deserialize(content: String): T = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): T = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): T = deserialize(bytes.toString(Charsets.UTF_8))

    /**
     * For a stream the path is stream, reader, String, decode, and use closes the reader even when
     * decoding throws.
     */
    override fun deserialize(inputStream: InputStream): T =
        inputStream.reader(Charsets.UTF_8).buffered().use { deserialize(it) }
}
