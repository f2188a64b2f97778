/*
 * Exposes one font, built lazily under the shared resource prefix, and adds it to a caller's
 * name-keyed map.
 */
@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash

/**
 * Same prefix that Res.readBytes and Res.getUri prepend to their paths.
 */
private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"
@delegate:ResourceContentHash(-200505136)
internal val Res.font.IndieFlower_Regular: FontResource by lazy { 
      org.jetbrains.compose.resources.FontResource("font:IndieFlower_Regular", setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}font/IndieFlower-Regular.ttf", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // Reading the property forces the lazy build, and an existing entry under this key is replaced.
  map.put("IndieFlower_Regular", Res.font.IndieFlower_Regular)
}
