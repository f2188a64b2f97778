package net.zalvitro.resources

/**
 * A second face of [Res]'s strings: every holder here is [Res.string], so `Res2.StringKeys.x`,
 * `Res2.string.x` and `Res.string.x` read the same resource.
 */
public object Res2 {
  public val string: Res.string get() = Res.string

  public val StringKeys: Res.string get() = Res.string

  public val Strings: Res.string get() = Res.string

  @get:JvmName("getStringHolder")
  public val String: Res.string get() = Res.string

  public val ResourceStrings: Res.string get() = Res.string

  public val AppStrings: Res.string get() = Res.string

  public val AnimalStrings: Res.string get() = Res.string
}
