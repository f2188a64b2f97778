/*
 * Lists the kinds of task, each with an integer code and a serial name. The companion splits the
 * kinds into types that need user input and notification types. isNotification checks an entry
 * against the set built from the notification list.
 */
package net.zalvitro.models.tasks

import kotlinx.serialization.SerialName
import net.zalvitro.models.base.CodedEnum

enum class TaskType(override val code: Int) : CodedEnum {
    @SerialName("add_ear_tag_notification")
    ADD_EAR_TAG_NOTIFICATION(0),

    @SerialName("add_ear_tag")
    ADD_EAR_TAG(1),

    @SerialName("birth_notification")
    BIRTH_NOTIFICATION(2),

    @SerialName("death_notification")
    DEATH_NOTIFICATION(3),

    @Deprecated("not used for now")
    @SerialName("specify_gender")
    SPECIFY_GENDER(4),

    @Deprecated("not used for now")
    @SerialName("specify_code")
    SPECIFY_CODE(5),

    @SerialName("update_gender_notification")
    UPDATE_GENDER_NOTIFICATION(6),

    @SerialName("movement_notification")
    MOVEMENT_NOTIFICATION(7);

    val isNotification: Boolean
        get() = this in notificationTypeSet

    companion object {
        /**
         * Two of these three are deprecated, leaving ADD_EAR_TAG the only active entry. This list
         * and notificationTypes share no entry, and together they cover all eight types.
         */
        val userInputTypes = listOf(ADD_EAR_TAG, SPECIFY_GENDER, SPECIFY_CODE)
        val notificationTypes = listOf(
            ADD_EAR_TAG_NOTIFICATION,
            BIRTH_NOTIFICATION,
            DEATH_NOTIFICATION,
            UPDATE_GENDER_NOTIFICATION,
            MOVEMENT_NOTIFICATION,
        )

        /**
         * Built once from notificationTypes, so a type added to that list is also reported by
         * isNotification.
         */
        val notificationTypeSet = notificationTypes.toSet()
    }
}
