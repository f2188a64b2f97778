package net.zalvitro.integrations.core

import kotlinx.serialization.Serializable

/**
 * An official registry (SIR) reached from the device with the farmer's own credentials.
 */
interface Sir {

    @Serializable
    data class Auth(val username: String, val password: String)

    suspend fun validateAuthentication(auth: Auth): SirResponse<Boolean>

    suspend fun validateAuthenticationForFarm(auth: Auth, farm: FarmInfo): SirResponse<Boolean>

    suspend fun downloadAvailableCodes(auth: Auth, farm: FarmInfo): SirResponse<List<SirAvailableCode>>

    suspend fun downloadAnimals(auth: Auth, farm: FarmInfo): SirResponse<List<SirAnimal>>
}
