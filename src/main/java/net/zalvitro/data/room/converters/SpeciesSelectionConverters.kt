/*
 * Encodes a SpeciesSelection as its species codes, one Int per entry in list order; an empty
 * selection gives an empty list.
 */
package net.zalvitro.data.room.converters

import androidx.room.TypeConverter
import net.zalvitro.models.SpeciesSelection

public object SpeciesSelectionConverters {
    @TypeConverter
    public fun toIntegerList(selection: SpeciesSelection): List<Int> =
        selection.speciesList.map { ModelConverters.speciesToCode(it) }
}
