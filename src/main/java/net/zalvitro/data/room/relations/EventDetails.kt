package net.zalvitro.data.room.relations

import androidx.room.Embedded
import net.zalvitro.models.Event

/**
 * An event with the code of the father it names and the name of the drug it names, if any. The
 * DAO fills the fields row by row; a row whose event columns are all null leaves event null.
 */
class EventDetails() {
    @Embedded var event: Event? = null
    var fatherCode: String? = null
    var drugName: String? = null

    constructor(event: Event?, fatherCode: String?, drugName: String?) : this() {
        this.event = event
        this.fatherCode = fatherCode
        this.drugName = drugName
    }
}
