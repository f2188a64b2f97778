/*
 * Declares three string resources as lazy accessors on StringHolder, each built by s from its key
 * plus a byte offset and size in the common strings file under MD.
 * _collectCommonMainString3Resources then adds them to a map under the same keys.
 */
@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"

/** One string of values/strings.commonMain.cvr, the converted form of values/strings.xml: [offset] and [size] in bytes. */
private fun s(key: String, offset: Long, size: Long): StringResource =
  StringResource("string:$key", key, setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", offset, size)))

/**
 * The lazy delegate builds the resource once, and every StringHolder receiver shares that one
 * instance. conflictText starts at 15297, one byte past conflictMessage's end at 15245 + 51 =
 * 15296.
 */
internal val StringHolder.conflictMessage: StringResource by lazy { s("conflictMessage", 15245, 51) }
internal val StringHolder.conflictText: StringResource by lazy { s("conflictText", 15297, 88) }
internal val StringHolder.description: StringResource by lazy { s("description", 20263, 35) }

@InternalResourceApi
internal fun _collectCommonMainString3Resources(map: MutableMap<String, StringResource>) {
  map.put("conflictMessage", Res.string.conflictMessage)
  map.put("conflictText", Res.string.conflictText)
  map.put("description", Res.string.description)
}
