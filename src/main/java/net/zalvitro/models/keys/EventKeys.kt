/*
 * Names the string keys for an event's fields, from its id and date to its group id.
 */
package net.zalvitro.models.keys

object EventKeys {
    const val ID_KEY = "id"
    const val DATE_KEY = "date"
    const val EVENT_TYPE_KEY = "eventType"
    const val COMMENTS_KEY = "comments"
    const val VACA_ID_KEY = "vacaId"
    const val EXPLOITATION_ID_KEY = "exploitationId"
    const val EVENT_GROUP_ID_KEY = "eventGroupId"
}
