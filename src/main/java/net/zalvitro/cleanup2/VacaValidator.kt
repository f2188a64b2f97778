/*
 * Checks a Vaca against a fixed sequence of rules and throws a ValidationError for the first rule
 * that fails, so the order of checks decides which error the user sees. The code's format is
 * checked with the signed-in user's country code from UserRepository. Uniqueness of the code and
 * the poultry number is checked against the dao. The Boolean arguments of validate switch optional
 * rules on or off.
 */
package net.zalvitro.cleanup2

import net.zalvitro.ScheduleChecker
import net.zalvitro.ValidationError
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.UserRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.detailsRequired
import net.zalvitro.resources.duplicateError
import net.zalvitro.resources.exploitationRequired
import net.zalvitro.resources.invalidCodeError
import net.zalvitro.resources.poultryNumberTaken
import net.zalvitro.resources.raceRequired
import net.zalvitro.resources.recordRequired
import net.zalvitro.resources.requiredFieldError
import net.zalvitro.resources.speciesRequired
import net.zalvitro.ui.animal2.VacaGrouping
import net.zalvitro.util.StringHelper

/**
 * Validates [Vaca] (animal) entities, throwing a [ValidationError] for the first rule that fails.
 */
class VacaValidator(
    val dao: VacaDao,
    val sessionRepository: UserRepository
) {

        /**
         * Returns normally only when every enabled rule passes. checkStock requires an
         * exploitationId, checkDeparture requires a gender, checkRaceState requires a raceId, and
         * checkCode is passed on to isDuplicate.
         */
        suspend fun validate(
            a: Vaca,
            allowIncompleteStage: Boolean,
            checkStock: Boolean,
            checkDeparture: Boolean,
            checkRaceState: Boolean,
            checkCode: Boolean
        ) {
            val isActive = a.isActiveStage

            // The branches are tried in order, so a missing species is reported before a missing
            // code. The code checks run only when both of those pass.
            when {
                a.species == null -> throw ValidationError(
                    Res.string.requiredFieldError,
                    Res.string.speciesRequired
                )
                (isActive || allowIncompleteStage) && StringHelper.isNullOrEmpty(a.code) -> throw ValidationError(
                    Res.string.requiredFieldError,
                    with(VacaGrouping) { a.species.getStatusLabel() }
                )
                else -> {
                    // Exempt animals skip the format check but still get the duplicate check,
                    // while an empty code skips both.
                    if (a.state != VacaState.EXEMPT && !StringHelper.isNullOrEmpty(a.code)) {
                        // Requires a signed-in user, because currentUser is force-unwrapped here.
                        val isCodeValid = ScheduleChecker.isValidCode(
                            a.code.orEmpty(),
                            sessionRepository.currentUser!!.countryCode,
                            a.species
                        )
                        if (!isCodeValid)
                            throw ValidationError(
                                Res.string.invalidCodeError,
                                with(VacaGrouping) { a.species.getStatusLabel() }
                            )
                    }

                    if (!StringHelper.isNullOrEmpty(a.code)) {
                        // A true result means the code may be used. For example, another animal
                        // with the same code and a null state is accepted only when checkCode is
                        // true.
                        val duplicateAllowed = isDuplicate(a, checkCode)
                        if (!duplicateAllowed)
                            throw ValidationError(
                                Res.string.duplicateError,
                                with(VacaGrouping) { a.species.getStatusLabel() }
                            )
                    }
                }
            }

            // The exploitation is required only when checkStock is set, and never for exempt
            // animals.
            if (checkStock && a.state != VacaState.EXEMPT && StringHelper.isNullOrEmpty(a.exploitationId))
                throw ValidationError(
                    Res.string.requiredFieldError,
                    Res.string.exploitationRequired
                )

            // Only animals in the ACTIVE state count as conflicts, so a number held by an inactive
            // animal can be reused.
            if (!StringHelper.isNullOrEmpty(a.poultryNumber) && hasConflict(a))
                throw ValidationError(
                    Res.string.duplicateError,
                    Res.string.poultryNumberTaken
                )

            // The stage is required whatever flags are passed.
            if (a.stage == null) {
                throw ValidationError(
                    Res.string.requiredFieldError,
                    Res.string.detailsRequired
                )
            }

            if (checkDeparture && a.gender == null)
                throw ValidationError(
                    Res.string.requiredFieldError,
                    Res.string.recordRequired
                )

            if (checkRaceState && a.raceId == null)
                throw ValidationError(
                    Res.string.requiredFieldError,
                    Res.string.raceRequired
                )
        }

        /** True when another animal in [VacaState.ACTIVE] already has the same poultry number. */
        private suspend fun hasConflict(a: Vaca): Boolean {
            // Non-null here, because validate calls this only after finding poultryNumber
            // non-empty. A match with the same id is the animal itself.
            val poultry = dao.findByPoultryNumber(a.poultryNumber!!, VacaState.ACTIVE)
            return poultry != null && poultry.id != a.id
        }

        /**
         * True when the code may be used: no animal has it, it is this animal,
         * or (with [checkCode]) the other animal has no state.
         */
        private suspend fun isDuplicate(a: Vaca, checkCode: Boolean): Boolean {
            // Non-null here, because validate calls this only when the code is non-empty.
            val vaca = dao.findByCode(a.code!!)
            return vaca == null ||
                    vaca.id == a.id ||
                    (checkCode && vaca.state == null)
        }
    }
