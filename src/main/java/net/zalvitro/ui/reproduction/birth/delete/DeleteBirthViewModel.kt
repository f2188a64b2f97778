package net.zalvitro.ui.reproduction.birth.delete

import app.form.stateRefFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.birthimport.ImportChildrenUseCase
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.enums.EventType
import net.zalvitro.resources.Res2
import net.zalvitro.resources.conflictMessage
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import org.jetbrains.compose.resources.getString

class DeleteBirthViewModel(val birthId: String,
                           private val navigator: NavigationEventQueue,
                           private val scope: UseCaseLauncher,
                           private val eventSender: ImportChildrenUseCase,
                           private val birthRepository: EventGroupDao,
) : BaseViewModel(), Navigable {

    val formState = MutableStateFlow(DeleteBirthForm())


    val motherAndChildren: Flow<MotherAndChildren> = MotherChildrenFlow(
        birthRepository.observeMotherAndChildren(birthId)
    )

    val uiState = combine(formState.stateRefFlow(), motherAndChildren) { form, family ->
        val confirmText = family.mother.code ?: getString(Res2.string.conflictMessage)
        loaded(DeleteBirthState(
            form = form,
            motherAndChildren = family,
            confirmText = confirmText,
            requestDeleteBirth = ::deleteBirth
        ), false)
    }.toStateFlow(loading())

    fun deleteBirth() {
        scope.launch {
            // Runs before the use case, so a throwing check stops the delete; compares against the
            // confirm text last emitted in uiState.
            formState.value.checkMotherCode(uiState.value.request.value?.confirmText)
            // Parameters must be set before execute runs.
            eventSender.withValue(EventGroupIdParams(birthId))
            eventSender.execute()

            // Leaves the screen only after the use case has run.
            goBack()
        }
    }

    override fun goBack() {
        navigator.goBack()
    }
}

/** Emits the mother and the born children of each non-null event group. */
private class MotherChildrenFlow(val source: kotlinx.coroutines.flow.Flow<EventGroupWithDetails?>): Flow<MotherAndChildren> {
    override suspend fun collect(collector: FlowCollector<MotherAndChildren>) {
        // Null groups are skipped, so collectors never receive a family without a mother.
        source.collect { group ->
            if(group != null) {
                // Throws if the group has no Heat event or that event has no Vaca; the Heat
                // event's Vaca is taken as the mother.
                val mother = group.events.first { it.event.eventType == EventType.ON_HEAT }
                    .let { it.firstVaca!! }
                val children = group.events.filter { it.event.eventType == EventType.BIRTH }
                    .map { it.firstVaca!! }
                collector.emit(MotherAndChildren(mother, children))
            }
        }
    }
}
