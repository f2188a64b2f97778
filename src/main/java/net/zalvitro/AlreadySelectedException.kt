/*
 * Signals selecting already-selected entries, listing each as tag/vacaId in the message.
 */
package net.zalvitro

import net.zalvitro.models.entities.TagEntry

class AlreadySelectedException(alreadySelected: List<TagEntry>) :
    AppException("Trying to select already selected animals: ${alreadySelected.map { "${it.tag}/${it.vacaId}" }}")
