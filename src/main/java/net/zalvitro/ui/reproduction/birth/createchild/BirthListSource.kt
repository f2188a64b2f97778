package net.zalvitro.ui.reproduction.birth.createchild

import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.Species

/** The mother a new child is entered for. */
class BirthListSource(private val vacaDao: VacaDao) {

    /** The mother's [id] (null when no animal has the id), her [name] (farm number, else code), [code], [species] and farm. */
    class Selection(val id: String?, val name: String?, val code: String?, val species: Species, val exploitationId: String? = null)

    suspend fun loadSelection(motherId: String): Selection {
        val mother = vacaDao.getById(motherId) ?: return Selection(null, null, null, Species.DEFAULT)
        return Selection(mother.id, mother.poultryNumber ?: mother.code, mother.code, mother.species, mother.exploitationId)
    }
}
