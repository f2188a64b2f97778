/*
 * Maps task types and statuses to the string resources and the icon that the task UI shows. Each
 * public function forwards to an extension property declared inside the object. Those properties
 * can therefore be used only within the object's scope or through with(TaskResourceMapper). A null
 * type and any status without its own branch fall back to the not-available string.
 */
package net.zalvitro.ui.tasks

import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.resources.Res2
import net.zalvitro.resources.task_add_ear_tag_description
import net.zalvitro.resources.task_add_ear_tag_notification_description
import net.zalvitro.resources.task_add_ear_tag_notification_title
import net.zalvitro.resources.task_add_ear_tag_title
import net.zalvitro.resources.task_birth_notification_description
import net.zalvitro.resources.task_birth_notification_title
import net.zalvitro.resources.task_death_notification_description
import net.zalvitro.resources.task_death_notification_title
import net.zalvitro.resources.task_movement_notification_description
import net.zalvitro.resources.task_movement_notification_title
import net.zalvitro.resources.task_specify_code_description
import net.zalvitro.resources.task_specify_code_title
import net.zalvitro.resources.task_specify_gender_description
import net.zalvitro.resources.task_specify_gender_title
import net.zalvitro.resources.task_status_done
import net.zalvitro.resources.task_status_server_failure
import net.zalvitro.resources.task_update_gender_notification_description
import net.zalvitro.resources.task_update_gender_notification_title
import net.zalvitro.resources.value_not_available
import org.jetbrains.compose.resources.StringResource

object TaskResourceMapper {
    fun titleFor(type: TaskType?): StringResource = type.notificationTitle

    val TaskType?.notificationTitle: StringResource
        get() = when (this) {
            TaskType.BIRTH_NOTIFICATION -> Res2.string.task_birth_notification_title
            TaskType.DEATH_NOTIFICATION -> Res2.string.task_death_notification_title
            TaskType.ADD_EAR_TAG_NOTIFICATION -> Res2.string.task_add_ear_tag_notification_title
            TaskType.ADD_EAR_TAG -> Res2.string.task_add_ear_tag_title
            TaskType.SPECIFY_GENDER -> Res2.string.task_specify_gender_title
            TaskType.SPECIFY_CODE -> Res2.string.task_specify_code_title
            TaskType.UPDATE_GENDER_NOTIFICATION -> Res2.string.task_update_gender_notification_title
            TaskType.MOVEMENT_NOTIFICATION -> Res2.string.task_movement_notification_title
            null -> Res2.string.value_not_available
        }

    fun descriptionFor(type: TaskType?): StringResource = type.notificationDescription

    val TaskType?.notificationDescription: StringResource
        get() = when (this) {
            TaskType.BIRTH_NOTIFICATION -> Res2.string.task_birth_notification_description
            TaskType.DEATH_NOTIFICATION -> Res2.string.task_death_notification_description
            TaskType.ADD_EAR_TAG_NOTIFICATION -> Res2.string.task_add_ear_tag_notification_description
            TaskType.ADD_EAR_TAG -> Res2.string.task_add_ear_tag_description
            TaskType.SPECIFY_GENDER -> Res2.string.task_specify_gender_description
            TaskType.SPECIFY_CODE -> Res2.string.task_specify_code_description
            TaskType.UPDATE_GENDER_NOTIFICATION -> Res2.string.task_update_gender_notification_description
            TaskType.MOVEMENT_NOTIFICATION -> Res2.string.task_movement_notification_description
            null -> Res2.string.value_not_available
        }

    fun iconFor(type: TaskType?): ImageVector = type.notificationIcon

    val TaskType?.notificationIcon: ImageVector
        get() = AppIcons.iconSet().taskIcons().defaultTaskIcon()

    /**
     * Takes a non-null status, unlike the type lookups, which accept null.
     */
    fun statusLabelFor(status: TaskStatus): StringResource = status.statusLabel

    val TaskStatus.statusLabel: StringResource
        get() = when (this) {
            TaskStatus.DONE,
            TaskStatus.MANUAL_DONE,
            -> Res2.string.task_status_done

            TaskStatus.SERVER_FAILURE -> Res2.string.task_status_server_failure

            else -> Res2.string.value_not_available
        }
}
