/*
 * Decodes per-platform minimum and recommended app versions plus version-gated messages from JSON;
 * platform lookups delegate to BlockingMessageParser or the recommended block.
 */
package net.zalvitro.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import net.zalvitro.platform.PlatformType

@Serializable
data class ValidAppVersions(
    val all: Int,
    val android: Int,
    val ios: Int,
    val desktop: Int,
    @SerialName("messages")
    private val rawMessages: JsonElement = JsonNull,
    val recommended: RecommendedVersions? = null,
) {
    /**
     * Transient keeps this out of serialization; it is parsed from rawMessages when the object is
     * constructed.
     */
    @Transient
    val messages: List<Message> = BlockingMessageParser.parseBlockingMessages(rawMessages)

    fun versionFor(platform: PlatformType): Int {
        return BlockingMessageParser.valueForPlatform(platform, all, android, ios, desktop)
    }

    fun recommendedVersionFor(platform: PlatformType): Int {
        // Yields 0 when recommended is absent or returns null for the platform.
        return recommended?.forPlatform(platform) ?: 0
    }

    fun currentRecommendedVersion(): Int {
        return recommendedVersionFor(PlatformType.current)
    }

    fun currentVersion(): Int {
        return versionFor(PlatformType.current)
    }

    /**
     * First match in list order wins; a null platform or maxVersion matches anything, and
     * maxVersion is inclusive, so maxVersion 5 matches version 5 but not 6.
     */
    fun findMessage(platform: PlatformType, version: Int): Message? {
        return messages.firstOrNull {
            (it.platform == null || it.platform == platform) &&
                (it.maxVersion == null || it.maxVersion >= version)
        }
    }

    @Serializable
    data class Message(
        val platform: PlatformType? = null,
        val operatingSystemName: String? = null,
        val maxVersion: Int? = null,
        val link: String,
    )
}
