package net.zalvitro.repository

import net.zalvitro.data.room.TagDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Tag
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.nextStages
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.ui.animal.list2.AnimalOperation

// Builds the operations available for a selection of animals
class AnimalItemBuilder(
    var vacaDao: VacaDao,
    var tagDao: TagDao,
    var settings: SpecieSettingsRepository,
) {
    /**
     * The tag operations are offered even when the stage operations are not.
     */
    private fun buildListItems(
        animals: List<AnimalListData>,
        settings: FarmSpecieSettings?,
        tags: List<Tag>,
    ): Set<AnimalOperation> {
        // Nothing selected offers nothing, not even the tag operations.
        if (animals.isEmpty()) {
            return setOf()
        }
        return buildSet {
            // Keeps only the stages shared by every selected animal, e.g. {WEANING, ADULT} and
            // {ADULT} give {ADULT}. Animals with no stage do not narrow it; when none has a stage,
            // no stage is shared.
            val stage = animals.mapNotNull { it.vaca.stage?.stages }
                .reduceOrNull { acc, o -> acc intersect o } ?: emptySet()
            // A single inactive animal removes every stage move and the vet operation.
            val allActive = animals.all { it.vaca.state == VacaState.ACTIVE }
            if (allActive) {
                if (stage.contains(Stage.WEANED)) {
                    add(AnimalOperation.WeanOperation)
                }
                if (stage.contains(Stage.FEEDER)) {
                    // Throws if settings is null when FEEDER is a shared stage.
                    if (settings!!.feederEnabled) {
                        add(AnimalOperation.ToFeederOperation)
                    }
                }
                if (stage.contains(Stage.ADULT)) {
                    add(AnimalOperation.ToAdultOperation)
                }
                if (stage.contains(Stage.REPLACEMENT)) {
                    add(AnimalOperation.ToReplacementOperation)
                }
                add(AnimalOperation.VetOperation)
            }
            // Any tag on at least one animal can be removed. Tags on none of them can be added.
            val assignedTags = animals.map { it.tags }.flatten().distinct()
            addAll(assignedTags.map {
                AnimalOperation.RemoveTag(it)
            })
            addAll(tags.minus(assignedTags.toSet()).map {
                AnimalOperation.AddTag(it)
            })
        }
    }
}

private val Stage.stages: Set<Stage> get() = nextStages
private val FarmSpecieSettings.feederEnabled: Boolean get() = feeder
