/*
 * Declares the GTR registry operations as suspending calls. Each one takes a single web service's
 * Input, which carries the login, and answers with a result whose success flag and error codes
 * tell whether the registry accepted it.
 */
package net.zalvitro.integrations.gtr

import net.zalvitro.integrations.gtr.models.GtrWsResult
import net.zalvitro.integrations.gtr.ws.WSAltaGuia
import net.zalvitro.integrations.gtr.ws.WSConsultaAnimals
import net.zalvitro.integrations.gtr.ws.WSEnregistramentMort
import net.zalvitro.integrations.gtr.ws.WSEnregistramentNaixement
import net.zalvitro.integrations.gtr.ws.WSModificacioAnimal
import net.zalvitro.integrations.gtr.ws.WSModificacioDataIdentificacioAnimal

/**
 * The GTR (Catalan livestock registry) web services, called with the farmer's own GTR login.
 */
interface GtrService {
    suspend fun registerBirth(input: WSEnregistramentNaixement.Input): GtrWsResult

    suspend fun send(input: WSEnregistramentMort.Input): GtrWsResult

    /**
     * This overload is chosen by the guide input type. Unlike the death overload, it answers with
     * the guide's code and status.
     */
    suspend fun send(input: WSAltaGuia.Input): WSAltaGuia.Output

    suspend fun modificacioAnimal(input: WSModificacioAnimal.Input): GtrWsResult

    suspend fun modificacioDataIdentificacioAnimal(input: WSModificacioDataIdentificacioAnimal.Input): GtrWsResult

    suspend fun consultAnimals(input: WSConsultaAnimals.Input): WSConsultaAnimals.Output
}
