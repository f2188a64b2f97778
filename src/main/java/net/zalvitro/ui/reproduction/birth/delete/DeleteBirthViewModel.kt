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
                           private val launcher: UseCaseLauncher,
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
            onDelete = ::deleteBirth
        ), false)
    }.toStateFlow(loading())

    fun deleteBirth() {
        launcher.execute {
            // Runs before the use case, so a throwing check stops the delete; compares against the
            // confirm text last emitted in uiState.
            formState.value.checkMotherCode(uiState.value.loadState.valueOrNull()?.confirmText)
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
                // The birth use case gives the mother and each calf a BIRTH event in the group: the
                // calves are those whose motherId names another animal of it, the mother the rest.
                val vacas = group.events.filter { it.event.eventType == EventType.BIRTH }
                    .map { it.firstVaca!! }
                val children = vacas.filter { child -> vacas.any { it.id == child.motherId } }
                // While the delete removes the group's events one by one there may be none left.
                val mother = vacas.firstOrNull { it !in children }
                if (mother != null) collector.emit(MotherAndChildren(mother, children))
            }
        }
    }
}
