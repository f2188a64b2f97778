package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * readBytes and getUri add no separator, so "font/IndieFlower-Regular.ttf" is appended directly
 * after the prefix.
 */
public object Res {
  /**
   * Reads the content of the resource file at [path], relative to this module's resource directory.
   */
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/zalvitro.composeapp.generated.resources/" + path)

  /**
   * These holders are empty. Resource accessors attach to them as extensions, e.g.
   * Res.font.IndieFlower_Regular.
   */
  public object drawable

  public object string : StringHolder

  public object array

  public object plurals

  public object font

  /** Other names the callers read the same string accessors under (Res.StringKeys.x is Res.string.x). */
  public val StringKeys: string get() = string

  @get:JvmName("getStringsHolder")
  public val Strings: string get() = string

  public val strings: string get() = string

  @OptIn(InternalResourceApi::class)
  public fun getUri(path: String): String =
    getResourceUri("composeResources/zalvitro.composeapp.generated.resources/" + path)
}
