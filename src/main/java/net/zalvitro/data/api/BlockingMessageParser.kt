/*
 * Decodes a JSON element of blocking system messages into ValidAppVersions.Message objects, and
 * picks an integer value per platform. The public entry point delegates to a private parser that
 * decodes each array entry with ApiClientFactory.compactJson, so defaults and nulls follow the
 * compact settings. JSON null yields an empty list. Any failure is logged through AppLogger and
 * sent to Sentry rather than thrown, so callers always get a list.
 */
package net.zalvitro.data.api

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import net.zalvitro.design.components.RangeUtils
import net.zalvitro.platform.PlatformType

object BlockingMessageParser {

    fun parseBlockingMessages(elementV2: JsonElement): List<ValidAppVersions.Message> {
        return parseMessagesElement(elementV2)
    }

    // Malformed entries and non-list values are logged, reported and skipped
    private fun parseMessagesElement(elementV2: JsonElement): List<ValidAppVersions.Message> {
        return when (elementV2) {
            JsonNull -> listOf()
            is JsonArray -> {
                // mapNotNull drops the entries that failed to decode, so a bad entry costs only
                // itself: the array [good, bad, good] gives two messages.
                elementV2.mapNotNull { element ->
                    try {
                        ApiClientFactory.compactJson.decodeFromJsonElement(
                            ValidAppVersions.Message.serializer(),
                            element
                        )
                    } catch (e: IllegalArgumentException) {
                        AppLogger.instance.e(e) { "Malformed blocking system message, ignored: $element" }
                        Sentry.captureException(e)
                        null
                    }
                }
            }

            else -> {
                val message = "Blocking system messages is not a list, ignored: $elementV2"
                AppLogger.instance.e { message }
                Sentry.captureMessage(message)
                listOf()
            }
        }
    }

    private fun pickValueForPlatformInternal(
        platform: PlatformType,
        value: Int,
        android: Int,
        ios: Int,
        desktop: Int
    ): Int {
        // The when is exhaustive over PlatformType without an else, so adding a platform stops
        // compilation here until it is given a value.
        val p = when (platform) {
            PlatformType.ANDROID -> android
            PlatformType.IOS -> ios
            PlatformType.DESKTOP -> desktop
        }
        return RangeUtils.atLeast(value, p)
    }

    fun valueForPlatform(
        platform: PlatformType,
        value: Int,
        android: Int,
        ios: Int,
        desktop: Int
    ): Int {
        return pickValueForPlatformInternal(platform, value, android, ios, desktop)
    }
}
