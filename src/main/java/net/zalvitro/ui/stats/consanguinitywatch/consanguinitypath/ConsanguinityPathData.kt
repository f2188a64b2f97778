package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import net.zalvitro.models.Vaca

/**
 * Datos completos de la pantalla de ruta de consanguinidad.
 */
data class ConsanguinityPathData(
    val female: Vaca,
    val male: Vaca,
    val commonAncestors: List<CommonAncestorPaths>
)
