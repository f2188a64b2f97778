/*
 * Feeds VacaRefresher values read from a weight form: BODY_CONDITION as the required type, the
 * form date as an instant, and the form weight as text for the tag, with vacas passed through
 * unchanged.
 */
package net.zalvitro.paging

import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.animal.createweight.CreateWeightFormData
import net.zalvitro.state.refresh.VacaRefresher
import util.time.conversion.DateConversions

class VacaEditor(
    vacaRepository: VacaRepository,
    eventRepository: EventRepository,
    eventGroupRepository: EventGroupRepository,
    sessionController: SessionController,
) : VacaRefresher<VacaEditor.VacaEditorState>(vacaRepository, eventRepository, eventGroupRepository, sessionController) {

    private val defaultType = EventType.BODY_CONDITION
    override val requiredState get() = defaultType

    override suspend fun sync() {
        // Only validates the form; the result is discarded.
        state!!.animal.toValidData()
    }

    override fun currentInstant() = DateConversions.toInstant(state!!.animal.toValidData().date)

    override fun mapVaca(vaca: Vaca) = vaca
    /**
     * Each read re-validates the form, so state must be set first.
     */
    override val tag get() = state!!.animal.toValidData().weight.toString()

    /**
     * The folio is handed to VacaParams.
     */
    class VacaEditorState(folio: String, val animal: CreateWeightFormData) : VacaRefresher.VacaParams(folio)
}
