package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import net.zalvitro.models.Vaca

/**
 * Representa un ancestro común y la ruta de parentesco de cada sexo.
 */
data class CommonAncestorPaths(
    val ancestor: Vaca,
    val femalePath: List<Vaca>,
    val malePath: List<Vaca>
)
