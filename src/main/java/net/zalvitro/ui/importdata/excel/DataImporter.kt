package net.zalvitro.ui.importdata.excel

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.User
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.rpc.v2.ZalviTroRpcService
import net.zalvitro.rpc.v2.importing.BirthReportImportResult
import net.zalvitro.rpc.v2.importing.ExcelOrigin
import net.zalvitro.rpc.v2.importing.ImportResult
import net.zalvitro.ui.importdata.animal2.AnimalToImport

@OptIn(ExperimentalCoroutinesApi::class)
class DataImporter(
    private val birthStore: BirthStore,
) {

    suspend fun ZalviTroRpcService.importExcel2(
        lotFile: PlatformFile?,
        user: User,
        animalFile: PlatformFile,
        origin: ExcelOrigin,
        mode: Species,
    ): ImportResult = invoke(lotFile, user, animalFile, origin, mode)

    suspend fun getAnimalsToImportFlow(filters: Flow<AnimalListFilter>): Flow<SelectStageAnimalData> {
        // transformLatest cancels the store observation for the previous filter as soon as a new
        // filter arrives, so lists from an outdated filter stop being emitted.
        val rawFlow: Flow<List<AnimalToImport>> = filters.transformLatest { filter ->
            emitAll(
                birthStore.observeAnimalsToImport(
                    filter.gender,
                    filter.text.value,
                    filter.raceId,
                    filter.exploitationId,
                    VacaState.ACTIVE,
                )
            )
        }

        val mappedFlow =
            MappedListFlow(rawFlow)

        return mappedFlow
    }

    suspend fun ZalviTroRpcService.importBirthReport(user: User, file: PlatformFile): BirthReportImportResult = invoke(user, file)


    private companion object {
        // Envuelve cada lista emitida en un SelectStageAnimalData.
        class MappedListFlow(
            private val flow: Flow<List<AnimalToImport>>,
        ) : Flow<SelectStageAnimalData> {
            /**
             * Each collect starts its own collection of the upstream flow, so separate collectors
             * share nothing.
             */
            override suspend fun collect(collector: FlowCollector<SelectStageAnimalData>) {
                flow.collect {
                    collector.emit(SelectStageAnimalData(it))
                }
            }
        }

        @JvmName("invokeTyped")
        private suspend inline fun ZalviTroRpcService.invoke(user: User, file: PlatformFile): BirthReportImportResult =
            importBirthReportExcel(user.id, file.name, file.readBytes())

        @JvmName("invokeTyped")
        private suspend inline fun ZalviTroRpcService.invoke(
            lotFile: PlatformFile?,
            user: User,
            animalFile: PlatformFile,
            origin: ExcelOrigin,
            mode: Species,
        ): ImportResult =
            if (lotFile != null) {
                importExcelFilePair(
                    userId = user.id,
                    animalFileName = animalFile.name,
                    animalBytes = animalFile.readBytes(),
                    lotFileName = lotFile.name,
                    lotBytes = lotFile.readBytes(),
                    origin = origin,
                    mode = ImportEnumMapper.convertMode(mode),
                )
            } else {
                importExcelFile(
                    userId = user.id,
                    fileName = animalFile.name,
                    xlsxBytes = animalFile.readBytes(),
                    origin = origin,
                    mode = ImportEnumMapper.convertMode(mode),
                )
            }
    }
}
