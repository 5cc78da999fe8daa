/*
 * Decodes Fuel response bodies as JSON through the supplied Json and loader; every overload except
 * the String one only changes the form of the input, and the String overload does the decoding.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.Reader

class SmapiSiteLoginApiDeserializer4(
    private val json: Json,
    private val loader: DeserializationStrategy<Any>
) : ResponseDeserializable<Any> {

    @Suppress("RedundantOverride", "USELESS_CAST")
    override fun deserialize(response: Response) = super.deserialize(response) as Any

    override fun deserialize(content: String): Any = json.decodeFromString(loader, content)

    /**
     * readText loads the whole body into memory before anything is decoded.
     */
    override fun deserialize(reader: Reader): Any = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): Any = deserialize(String(bytes))

    override fun deserialize(inputStream: InputStream) = inputStream.bufferedReader().use { deserialize(it) }
}
