/*
 * Defines the serializable navigation destinations of the data import flow, gathered in one
 * object. Destinations that need an enum store its name as a plain string and turn it back into
 * the enum through getters that call valueOf. `destinations` collects some of these classes as
 * KClass references.
 */
package net.zalvitro.ui.importdata

import kotlin.reflect.KClass
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.importdata.options.ImportFileOrigin
import net.zalvitro.ui.importdata.selectstage.firstStage
import net.zalvitro.ui.navigation.Destination

object ImportDestinations {
    /**
     * Holds classes rather than instances. StartDestination, ReadBarcodeDestination,
     * CreateImportDestination, ImportSuccessfulDestination, ImportBirthReportDestination and
     * ImportAnimal are not in this list.
     */
    val destinations: List<KClass<out Destination>> =
        listOf(
            SheetImport::class,
            SheetImportSelectDataDestination::class,
            SelectStageInfoDestination::class,
            UpdateImportedExploitationDestination::class,
            GtrImportStartDestination::class,
            SelectStageDestination::class,
        )

    /**
     * The explicit serial name fixes the serialized identifier instead of deriving it from the
     * class's qualified name.
     */
    @Serializable @SerialName("net.zalvitro.ui.importdata.ImportDestinations.Start")
    data object StartDestination : Destination

    @Serializable @SerialName("net.zalvitro.ui.importdata.ImportDestinations.ReadBarcode")
    data object ReadBarcodeDestination : Destination

    @Serializable
    data class SheetImport(
        val deviceImport: Boolean
    ) : Destination

    @Serializable @SerialName("net.zalvitro.ui.importdata.ImportDestinations.CreateImport")
    data object CreateImportDestination : Destination

    @Serializable
    data class SheetImportSelectDataDestination(
        val originName: String
    ) : Destination {
        /**
         * Stores the enum constant's name. `origin` recovers it with valueOf, which throws
         * IllegalArgumentException if originName matches no ImportFileOrigin constant.
         */
        constructor(origin: ImportFileOrigin) : this(origin.name)
        val origin: ImportFileOrigin get() = ImportFileOrigin.valueOf(originName)
    }

    @Serializable data object SelectStageInfoDestination : Destination
    @Serializable data object UpdateImportedExploitationDestination : Destination
    @Serializable data object ImportSuccessfulDestination : Destination
    @Serializable data object ImportBirthReportDestination : Destination
    @Serializable data object GtrImportStartDestination : Destination

    @Serializable
    data class SelectStageDestination(
        val stageName: String
    ) : Destination {
        /**
         * Calling this with no argument uses firstStage.
         */
        constructor(stage: Stage = firstStage) : this(stage.name)

        val stage: Stage get() = Stage.valueOf(stageName)
    }

    @Serializable
    data class ImportAnimal(
        val stageName: String? = null,
        val code: String? = null,
        val poultryNumber: String? = null,
        val transponderCode: String? = null,
        val genderName: String? = null,
        val birthDateString: String? = null,
        val raceId: String? = null,
        val motherCode: String? = null,
        val fatherCode: String? = null,
        val country: String? = null,
        val description: String? = null,
    ) : Destination {
        /**
         * These getters parse again on every access. A null field gives null. A name that matches
         * no enum constant makes valueOf throw, and a birth date that is not in ISO yyyy-MM-dd
         * form makes LocalDate.parse throw.
         */
        val stageType: Stage? get() = stageName?.let { Stage.valueOf(it) }
        val genderType: Gender? get() = genderName?.let { Gender.valueOf(it) }
        val birthDate: LocalDate? get() = birthDateString?.let { LocalDate.parse(it) }
    }
}
