/*
 * Runs the animal validator as a standalone action, forwarding each flag from its parameter object
 * in the validator's positional order.
 */
package net.zalvitro.cleanup2

import net.zalvitro.models.Vaca
import net.zalvitro.usecase.ParameterizedAction

class ValidateVacaUseCase(var validator: VacaValidator) :
    ParameterizedAction<Unit, ValidateVacaUseCase.ValidationParams>() {

    /**
     * The flags are passed positionally, so their order here must match the validator's
     * parameters.
     */
    class ValidationParams(
        val vaca: Vaca,
        val codeMandatory: Boolean,
        val exploitationMandatory: Boolean,
        val genderMandatory: Boolean,
        val raceMandatory: Boolean,
        val enabledUsedNullStateCodes: Boolean
    )

    override suspend fun execute() {
        /**
         * The parameters must be set before execute runs, or the assertion throws.
         */
        val validationParams = value!!

        validator.validate(
            validationParams.vaca,
            validationParams.codeMandatory,
            validationParams.exploitationMandatory,
            validationParams.genderMandatory,
            validationParams.raceMandatory,
            validationParams.enabledUsedNullStateCodes
        )
    }
}
