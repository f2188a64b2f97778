/*
 * Supplies OkHttp as the Ktor engine factory on which ApiClientFactory builds its HttpClient.
 */
package net.zalvitro.data.api

import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp

object HttpEngineProvider {

    fun createEngineFactory(): HttpClientEngineFactory<*> {
        return OkHttp
    }
}
