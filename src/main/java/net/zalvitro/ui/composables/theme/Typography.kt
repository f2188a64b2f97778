/*
 * Defines the text scale as flat constants, five per style: family, line height, size, letter
 * spacing (tracking) and weight. Each family and weight is read from AppFonts. Display, headline
 * and titleLarge use the primary family, while body, label, titleMedium and titleSmall use the
 * secondary one. Both families resolve to sans-serif in AppFonts, so that split shows no visible
 * difference. Fields that share a prefix belong together, so adding a style means adding all five.
 */
package net.zalvitro.ui.composables.theme

import androidx.compose.ui.unit.sp

object Typography {
    // Body Large
    val bodyLargeFamily = AppFonts.sansSerifSecondary
    /**
     * Line height stays above font size to leave room between lines; 24sp over 16sp gives 1.5
     * times the size.
     */
    val bodyLargeLineHeight = 24.0.sp
    val bodyLargeSize = 16.sp
    /**
     * Tracking is extra spacing between characters in sp; 0.5sp here is wider than bodyMedium's
     * 0.2sp.
     */
    val bodyLargeTracking = 0.5.sp
    val bodyLargeWeight = AppFonts.normalWeight

    // Body Medium
    val bodyMediumFamily = AppFonts.sansSerifSecondary
    val bodyMediumLineHeight = 20.0.sp
    val bodyMediumSize = 14.sp
    val bodyMediumTracking = 0.2.sp
    val bodyMediumWeight = AppFonts.normalWeight

    // Body Small
    val bodySmallFamily = AppFonts.sansSerifSecondary
    val bodySmallLineHeight = 16.0.sp
    val bodySmallSize = 12.sp
    val bodySmallTracking = 0.4.sp
    val bodySmallWeight = AppFonts.normalWeight

    // Display Large
    val displayLargeFamily = AppFonts.sansSerifPrimary
    /**
     * A 64sp line height over 57sp text gives a ratio near 1.12, much tighter than bodyLarge's
     * 1.5.
     */
    val displayLargeLineHeight = 64.0.sp
    val displayLargeSize = 57.sp
    /**
     * Negative tracking pulls the large display glyphs closer together; every other style here
     * uses zero or positive spacing.
     */
    val displayLargeTracking = -0.2.sp
    val displayLargeWeight = AppFonts.normalWeight

    // Display Medium
    val displayMediumFamily = AppFonts.sansSerifPrimary
    val displayMediumLineHeight = 52.0.sp
    val displayMediumSize = 45.sp
    val displayMediumTracking = 0.0.sp
    val displayMediumWeight = AppFonts.normalWeight

    // Display Small
    val displaySmallFamily = AppFonts.sansSerifPrimary
    val displaySmallLineHeight = 44.0.sp
    val displaySmallSize = 36.sp
    val displaySmallTracking = 0.0.sp
    val displaySmallWeight = AppFonts.normalWeight

    // Headline Large
    val headlineLargeFamily = AppFonts.sansSerifPrimary
    val headlineLargeLineHeight = 40.0.sp
    val headlineLargeSize = 32.sp
    val headlineLargeTracking = 0.0.sp
    val headlineLargeWeight = AppFonts.normalWeight

    // Headline Medium
    val headlineMediumFamily = AppFonts.sansSerifPrimary
    val headlineMediumLineHeight = 36.0.sp
    val headlineMediumSize = 28.sp
    val headlineMediumTracking = 0.0.sp
    val headlineMediumWeight = AppFonts.normalWeight

    // Headline Small
    val headlineSmallFamily = AppFonts.sansSerifPrimary
    val headlineSmallLineHeight = 32.0.sp
    val headlineSmallSize = 24.sp
    val headlineSmallTracking = 0.0.sp
    val headlineSmallWeight = AppFonts.normalWeight

    // Label Large
    val labelLargeFamily = AppFonts.sansSerifSecondary
    val labelLargeLineHeight = 20.0.sp
    val labelLargeSize = 14.sp
    val labelLargeTracking = 0.1.sp
    /**
     * Labels use medium weight, heavier than the normal weight of body text; labelLarge otherwise
     * matches bodyMedium's 14sp size and 20sp line height.
     */
    val labelLargeWeight = AppFonts.mediumWeight

    // Label Medium
    val labelMediumFamily = AppFonts.sansSerifSecondary
    val labelMediumLineHeight = 16.0.sp
    val labelMediumSize = 12.sp
    val labelMediumTracking = 0.5.sp
    val labelMediumWeight = AppFonts.mediumWeight

    // Label Small
    val labelSmallFamily = AppFonts.sansSerifSecondary
    /**
     * labelSmall keeps labelMedium's 16sp line height while its size drops to 11sp.
     */
    val labelSmallLineHeight = 16.0.sp
    val labelSmallSize = 11.sp
    val labelSmallTracking = 0.5.sp
    val labelSmallWeight = AppFonts.mediumWeight

    // Title Large
    val titleLargeFamily = AppFonts.sansSerifPrimary
    val titleLargeLineHeight = 28.0.sp
    val titleLargeSize = 22.sp
    val titleLargeTracking = 0.0.sp
    /**
     * titleLarge stays on the primary family at normal weight, unlike titleMedium and titleSmall,
     * which use the secondary family at medium weight.
     */
    val titleLargeWeight = AppFonts.normalWeight

    // Title Medium
    val titleMediumFamily = AppFonts.sansSerifSecondary
    val titleMediumLineHeight = 24.0.sp
    val titleMediumSize = 16.sp
    val titleMediumTracking = 0.2.sp
    val titleMediumWeight = AppFonts.mediumWeight

    // Title Small
    val titleSmallFamily = AppFonts.sansSerifSecondary
    val titleSmallLineHeight = 20.0.sp
    val titleSmallSize = 14.sp
    val titleSmallTracking = 0.1.sp
    val titleSmallWeight = AppFonts.mediumWeight
}
