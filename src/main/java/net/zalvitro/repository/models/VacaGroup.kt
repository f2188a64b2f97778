/*
 * Wraps an AnimalDetail as a TypedMarker of Vaca. The id, herd, tags, race and the three vaca
 * getters read from the current data on every access, so assigning a new data changes all of them
 * together.
 */
package net.zalvitro.repository.models

import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.c.marker.TypedMarker
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.base.Identifiable

class VacaGroup(
    data: AnimalDetail,
    vacas: List<Vaca>?
) : TypedMarker<Vaca>, Identifiable {
    var data: AnimalDetail = data

    var vacas: List<Vaca>? = vacas

    override val id: String
        get() = primaryVaca.id

    val herd: Herd?
        get() = data.herd

    val primaryVaca: Vaca
        get() = data.vaca

    val secondaryVaca: Vaca?
        get() = data.father

    val tags: List<Tag>
        get() = data.tags

    val race: Race?
        get() = data.race

    val tertiaryVaca: Vaca?
        get() = data.mother
}
