package net.zalvitro.client

import net.zalvitro.config.ConfigAccess

/** Builds server URLs from the current `BuildEnvironment`. */
public object ServerUrls {
    /**
     * Joins with one slash, so a base ending in "/" or a path starting with "/" gives "//".
     */
    public fun endpointUrl(path: String): String {
        val base = ConfigAccess.getConfig().baseUrl
        return "$base/$path"
    }
}
