/*
 * Bridges Ktor content negotiation and kotlinx.serialization, encoding outgoing values with one
 * Json instance and decoding incoming bodies with another, so each direction can use its own
 * settings. Both directions resolve a serializer from the Ktor TypeInfo first. Encoding goes
 * through the private encodeContent extension, while decoding buffers the whole body and rethrows
 * any decode failure as JsonConvertException.
 */
package net.zalvitro.data.api

import io.ktor.http.ContentType
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.withCharsetIfNeeded
import io.ktor.serialization.ContentConverter
import io.ktor.serialization.JsonConvertException
import io.ktor.serialization.kotlinx.guessSerializer
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.discard
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray
import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import java.nio.charset.Charset

@OptIn(kotlinx.serialization.InternalSerializationApi::class, io.ktor.utils.io.InternalAPI::class)
class ContentJsonConverter(
    private val serializationFormat: Json,
    private val deserializationFormat: Json
) : ContentConverter {

    override suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?
    ): OutgoingContent? {
        val serializer = try {
            // When the declared type yields no serializer, the runtime value is inspected instead;
            // only SerializationException triggers this fallback.
            serializationFormat.serializersModule.serializerForTypeInfo(typeInfo)
        } catch (_: SerializationException) {
            guessSerializer(value, serializationFormat.serializersModule)
        }

        return serializationFormat.encodeContent(serializer, value, contentType, charset)
    }

    override suspend fun deserialize(
        charset: Charset,
        typeInfo: TypeInfo,
        content: ByteReadChannel
    ): Any? {
        val decoder = deserializationFormat
        // This lookup sits outside the try below, so a failure here propagates unwrapped rather
        // than as JsonConvertException.
        val serializer = decoder.serializersModule.serializerForTypeInfo(typeInfo)

        // Reads the entire body into memory before decoding starts.
        val from = content.readRemaining()
        try {
            return when (decoder) {
                is StringFormat -> decoder.decodeFromString(serializer, from.readText(charset))
                is BinaryFormat -> decoder.decodeFromByteArray(serializer, from.readByteArray())
                else -> {
                    // Releases the buffered bytes before failing; the catch below wraps the
                    // resulting error.
                    from.discard()
                    error("Unsupported deserializationFormat $decoder")
                }
            }
        } catch (cause: Throwable) {
            // Every failure inside the try becomes JsonConvertException, e.g. a cause message
            // "Unexpected token" yields "Illegal input: Unexpected token".
            throw JsonConvertException("Illegal input: ${cause.message}", cause)
        }
    }

    private fun SerialFormat.encodeContent(
        serializer: KSerializer<*>,
        value: Any?,
        type: ContentType,
        charset: Charset
    ): OutgoingContent.ByteArrayContent {
        return when (this) {
            is StringFormat -> {
                @Suppress("UNCHECKED_CAST")
                val text = encodeToString(serializer as SerializationStrategy<Any?>, value)
                // The charset is added to the content type only where Ktor deems it needed.
                TextContent(text, type.withCharsetIfNeeded(charset))
            }

            is BinaryFormat -> {
                @Suppress("UNCHECKED_CAST")
                val bytes = encodeToByteArray(serializer as SerializationStrategy<Any?>, value)
                ByteArrayContent(bytes, type)
            }

            else -> error("Unsupported format $this")
        }
    }
}
