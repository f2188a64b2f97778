package net.zalvitro.ui.stages.changestage

import kotlinx.datetime.LocalDate

/**
 * Валидированные данные формы
 */
data class ValidChangeStageFormData(
    val date: LocalDate,
    val destinationHerdId: String? = null
)
