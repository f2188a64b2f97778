/*
 * Serializable recommended version numbers, one shared and one per platform, each defaulting to 0
 * when missing from decoded input.
 */
package net.zalvitro.data.api

import kotlinx.serialization.Serializable
import net.zalvitro.platform.PlatformType

@Serializable
data class RecommendedVersions(
    val all: Int = 0,
    val android: Int = 0,
    val ios: Int = 0,
    val desktop: Int = 0,
) {
    /** Returns the recommended version for the given platform. */
    fun forPlatform(platform: PlatformType): Int {
        // Delegates the choice to the parser, passing the shared value and then the android, ios
        // and desktop values in that fixed order.
        return BlockingMessageParser.valueForPlatform(platform, all, android, ios, desktop)
    }
}
