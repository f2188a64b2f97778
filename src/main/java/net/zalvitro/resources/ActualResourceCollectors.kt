/*
 * Builds one name-to-resource lookup table per Compose resource kind, lazily on first read, and
 * exposes each table through an extension property on Res. Each table starts as a mutable map that
 * collector functions fill by inserting entries keyed by accessor name. The drawable, string-array
 * and plural tables call no collector, so they stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Built once, on first read. The collector fills a mutable map, which is then exposed only through
 * the read-only Map type.
 */
private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>().also { map ->
    }
}

private val allStringResourcesMap: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().also { map ->
        _collectCommonMainString0Resources(map)
        // The string collectors run in this order, and put replaces existing values, so a later
        // collector wins on a duplicate key.
        _collectCommonMainString1Resources(map)
        _collectCommonMainString2Resources(map)
        _collectCommonMainString3Resources(map)
    }
}

private val allStringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>().also { map ->
    }
}

private val allPluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>().also { map ->
    }
}

private val allFontResourcesMap: Map<String, FontResource> by lazy {
    // This fills the font table with its one entry, keyed "IndieFlower_Regular".
    mutableMapOf<String, FontResource>().also { map ->
        _collectCommonMainFont0Resources(map)
    }
}

/**
 * Each read returns the same cached map, so the collectors run at most once.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> get() = allDrawableResourcesMap
/**
 * The default lazy is synchronized, so concurrent first reads still build the map only once.
 */
public val Res.allStringResources: Map<String, StringResource> get() = allStringResourcesMap
public val Res.allStringArrayResources: Map<String, StringArrayResource> get() = allStringArrayResourcesMap
public val Res.allPluralStringResources: Map<String, PluralStringResource> get() = allPluralStringResourcesMap
public val Res.allFontResources: Map<String, FontResource> get() = allFontResourcesMap
