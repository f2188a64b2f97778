package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Hand-written query code for the animal list: binds the filter arguments by position, then reads
 * each row into an AnimalListDataWithSelection with its mother and tags attached.
 */
class VacaDaoImpl : VacaDao {
    companion object {
        /**
         * No converters are supplied here, because this class calls ModelConverters and
         * TimeConverters directly.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * The binding order below must match the placeholder order in sql exactly. Each nullable
     * filter is bound once for every placeholder it fills, as NULL when absent, and booleans are
     * bound as 1 or 0.
     */
    private fun queryVacas(
        connection: SQLiteConnection,
        sql: String,
        searchText: String?,
        tagFilter: String?,
        herdFilter: String?,
        raceFilter: String?,
        exploitationFilter: String?,
        showPregnant: Boolean?,
        charactSickness: Boolean?,
        selectedGender: Gender?,
        selected: Boolean,
        selectedStages: Set<Stage>,
        stageCount: Int,
        charactPregnancy: Boolean?,
        charactFucked: Boolean?,
        charactOther: Boolean?,
        vacaState: VacaState,
    ): List<AnimalListDataWithSelection> {

        connection.prepare(sql).use { st ->
            var bindIdx = 1
            // searchText fills placeholders 1 and 2, then tagFilter fills 3 through 12.
            if (searchText == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, searchText)
            }
            if (searchText == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, searchText)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            if (tagFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, tagFilter)
            }
            // herdFilter fills 13 and 14, raceFilter fills 15 and 16, and exploitationFilter fills
            // 17 through 19.
            if (herdFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, herdFilter)
            }
            if (herdFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, herdFilter)
            }
            if (raceFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, raceFilter)
            }
            if (raceFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, raceFilter)
            }
            if (exploitationFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, exploitationFilter)
            }
            if (exploitationFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, exploitationFilter)
            }
            if (exploitationFilter == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, exploitationFilter)
            }

            // searchText is bound again at 20 and 21.
            if (searchText == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, searchText)
            }
            if (searchText == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindText(bindIdx++, searchText)
            }

            // showPregnant fills 22 and 23, charactSickness fills 24 and 25, and selectedGender
            // fills 26 and 27.
            if (showPregnant == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (showPregnant == true) 1L else 0L)
            }
            if (showPregnant == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (showPregnant == true) 1L else 0L)
            }
            if (charactSickness == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactSickness == true) 1L else 0L)
            }
            if (charactSickness == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactSickness == true) 1L else 0L)
            }

            if (selectedGender == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, ModelConverters.fromGender(selectedGender).toLong())
            }
            if (selectedGender == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, ModelConverters.fromGender(selectedGender).toLong())
            }

            // Placeholder 28 is the selected flag. It is not nullable.
            st.bindLong(bindIdx++, if (selected) 1L else 0L)

            // Stage codes start at placeholder 29, one for each element of selectedStages, in the
            // set's iteration order.
            for (s in selectedStages) { st.bindLong(bindIdx++, ModelConverters.fromStage(s).toLong()) }
            // Parameters after the stage list are shifted by stageCount placeholders
            bindIdx = 30 + stageCount

            // The characteristic flags are bound in three groups, and the order within the third
            // group differs from the first two.
            if (charactPregnancy == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactPregnancy == true) 1L else 0L)
            }
            if (charactFucked == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactFucked == true) 1L else 0L)
            }
            if (charactOther == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactOther == true) 1L else 0L)
            }
            if (charactPregnancy == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactPregnancy == true) 1L else 0L)
            }
            if (charactFucked == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactFucked == true) 1L else 0L)
            }
            if (charactOther == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactOther == true) 1L else 0L)
            }
            if (charactFucked == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactFucked == true) 1L else 0L)
            }
            if (charactPregnancy == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactPregnancy == true) 1L else 0L)
            }
            if (charactOther == null) {
                st.bindNull(bindIdx++)
            } else {
                st.bindLong(bindIdx++, if (charactOther == true) 1L else 0L)
            }

            st.bindLong(bindIdx++, ModelConverters.fromVacaState(vacaState).toLong())

            // Columns are found by name, so if any of these is absent from the result, the call
            // throws before any row is read.
            val idIdx = getColumnIndexOrThrow(st, "id")
            val dirtyIdx = getColumnIndexOrThrow(st, "dirtyStatus")
            val poultryIdx = getColumnIndexOrThrow(st, "poultryNumber")
            val codeIdx = getColumnIndexOrThrow(st, "code")
            val birthIdx = getColumnIndexOrThrow(st, "birthDate")
            val genderIdx = getColumnIndexOrThrow(st, "gender")
            val raceIdx = getColumnIndexOrThrow(st, "raceId")
            val placeIdx = getColumnIndexOrThrow(st, "bornPlace")
            val expIdx = getColumnIndexOrThrow(st, "exploitationId")
            val motherIdx = getColumnIndexOrThrow(st, "motherId")
            val fatherIdx = getColumnIndexOrThrow(st, "fatherId")
            val stateIdx = getColumnIndexOrThrow(st, "state")
            val descIdx = getColumnIndexOrThrow(st, "description")
            val fuckedIdx = getColumnIndexOrThrow(st, "fucked")
            val pregnantIdx = getColumnIndexOrThrow(st, "pregnant")
            val sickIdx = getColumnIndexOrThrow(st, "sick")
            val missingIdx = getColumnIndexOrThrow(st, "missingEarTag")
            val nfcIdx = getColumnIndexOrThrow(st, "nfcTagId")
            val herdIdx = getColumnIndexOrThrow(st, "herdId")
            val officialIdx = getColumnIndexOrThrow(st, "officialBirthDate")
            val colorIdx = getColumnIndexOrThrow(st, "colorTag")
            val stageIdx = getColumnIndexOrThrow(st, "stage")
            val speciesIdx = getColumnIndexOrThrow(st, "species")
            val coatIdx = getColumnIndexOrThrow(st, "coatColor")
            val transponderIdx = getColumnIndexOrThrow(st, "transponderCode")
            val consolidatedIdx = getColumnIndexOrThrow(st, "consolidatedAnimalId")

            val mIdx = getColumnIndexOrThrow(st, "herdLocation")
            val breedIdx = getColumnIndexOrThrow(st, "raceName")
            val nursingIdx = getColumnIndexOrThrow(st, "nursing")
            val lastSeenIdx = getColumnIndexOrThrow(st, "lastSeenInstant")
            val selectedIdx = getColumnIndexOrThrow(st, "selected")

            // These maps are keyed by id, so duplicate mother ids or repeated animal rows collapse
            // into one entry each.
            val mothersFirst = mutableMapOf<String, Vaca?>()
            val tagsFirst    = mutableMapOf<String, MutableList<String>>()

            // The first pass only collects keys. Each mother id is registered with a null
            // placeholder, and every animal id gets an empty tag list.
            while (st.step()) {
                val midKey = if (st.isNull(motherIdx)) null else st.getText(motherIdx)
                if (midKey != null) {
                    mothersFirst[midKey] = null
                }
                val vacaIdKey = st.getText(idIdx)
                tagsFirst.getOrPut(vacaIdKey) { mutableListOf() }
            }

            // The statement is rewound so that the second loop reads the same rows again from the
            // start.
            st.reset()

            // Related mothers and tags are loaded once for the whole result, not once per row,
            // using the keys collected above.
            loadVacas(connection, mothersFirst)
            loadTagsForVacas(connection, tagsFirst)

            val out = mutableListOf<AnimalListDataWithSelection>()
            // The second pass builds the output rows. The result order is the order returned by
            // sql.
            while (st.step()){

                // Nullable columns are checked with isNull before reading. Integer flags map to
                // true for any non-zero value.
                out.add(
                    AnimalListDataWithSelection(
                        selected = st.getLong(selectedIdx).toInt() != 0,
                        animal = Vaca(
                            id = st.getText(idIdx),
                            dirtyStatus = st.getLong(dirtyIdx).toInt(),
                            poultryNumber = if (st.isNull(poultryIdx)) null else st.getText(poultryIdx),
                            code = if (st.isNull(codeIdx)) null else st.getText(codeIdx),
                            birthDate = TimeConverters.parseLocalDate(if (st.isNull(birthIdx)) null else st.getText(birthIdx)),
                            gender = if (st.isNull(genderIdx)) null else ModelConverters.toGender(st.getLong(genderIdx).toInt()),
                            raceId = if (st.isNull(raceIdx)) null else st.getText(raceIdx),
                            bornPlace = if (st.isNull(placeIdx)) null else st.getText(placeIdx),
                            exploitationId = if (st.isNull(expIdx)) null else st.getText(expIdx),
                            motherId = if (st.isNull(motherIdx)) null else st.getText(motherIdx),
                            fatherId = if (st.isNull(fatherIdx)) null else st.getText(fatherIdx),
                            state = if (st.isNull(stateIdx)) null else ModelConverters.toVacaState(st.getLong(stateIdx).toInt()),
                            description = if (st.isNull(descIdx)) null else st.getText(descIdx),
                            fucked = if (st.isNull(fuckedIdx)) null else (st.getLong(fuckedIdx).toInt() != 0),
                            pregnant = if (st.isNull(pregnantIdx)) null else (st.getLong(pregnantIdx).toInt() != 0),
                            sick = if (st.isNull(sickIdx)) null else (st.getLong(sickIdx).toInt() != 0),
                            missingEarTag = if (st.isNull(missingIdx)) null else (st.getLong(missingIdx).toInt() != 0),
                            nfcTagId = if (st.isNull(nfcIdx)) null else st.getText(nfcIdx),
                            herdId = if (st.isNull(herdIdx)) null else st.getText(herdIdx),
                            officialBirthDate = TimeConverters.parseLocalDate(if (st.isNull(officialIdx)) null else st.getText(officialIdx)),
                            colorTag = if (st.isNull(colorIdx)) null else st.getLong(colorIdx).toInt(),
                            stage = if (st.isNull(stageIdx)) null else ModelConverters.toStage(st.getLong(stageIdx).toInt()),
                            species = ModelConverters.toSpecies(st.getLong(speciesIdx).toInt()),
                            coatColor = if (st.isNull(coatIdx)) null else ModelConverters.toCoatColor(st.getLong(coatIdx).toInt()),
                            transponderCode = if (st.isNull(transponderIdx)) null else st.getText(transponderIdx),
                            consolidatedAnimalId = if (st.isNull(consolidatedIdx)) null else st.getText(consolidatedIdx),
                        ),

                        herdLocation = if (st.isNull(mIdx)) null else st.getText(mIdx),
                        raceName = if (st.isNull(breedIdx)) null else st.getText(breedIdx),
                        nursing  = st.getLong(nursingIdx).toInt() != 0,

                        lastSeenInstant = TimeConverters.parseInstant(if (st.isNull(lastSeenIdx)) null else st.getText(lastSeenIdx)),

                        mother = if (st.isNull(motherIdx)) null else mothersFirst[st.getText(motherIdx)],
                        tags   = tagsFirst.getValue(st.getText(idIdx)),

                        )
                )
            }


            return out
        }
    }


}
