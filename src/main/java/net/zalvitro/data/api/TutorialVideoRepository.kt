/*
 * Keeps tutorial video lists per locale in memory: loadTutorialVideos returns a cached list when
 * present, while fetchTutorialVideos always calls the RPC client and overwrites the entry.
 */
package net.zalvitro.data.api

import net.zalvitro.client.ZalviTroRpcClient
import net.zalvitro.rpc.v2.TutorialVideoList

class TutorialVideoRepository(private val client: ZalviTroRpcClient) {

     private val cache = mutableMapOf<String, TutorialVideoList>()

    suspend fun fetchTutorialVideos(locale : String): TutorialVideoList {
        val result = client.callZalviTro { getTutorialVideos(locale) }
        // Stored only after the call returns, so a failing call leaves any earlier entry
        // untouched.
        cache[locale] = result

        return result
    }


    suspend fun loadTutorialVideos(locale : String) : TutorialVideoList {
        val cached = cache[locale]
        if (cached == null) {
            return fetchTutorialVideos(locale)
        } else {
            return cached
        }
    }
}
