package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/**
 * The kinds of animal event. Codes fixed by the checked-in SQL: BIRTH 2 (joined to Birth),
 * BIRTH_INFO 15 (unconsolidated animals), BODY_CONDITION 16 (weight kept in comments),
 * HEALTH_STATE 28 (the last-seen date of the animal lists). Codes from 32 on are the types the
 * schedules, sales, archive and status use cases name beside these; SYNC 40 the session
 * initializer.
 */
@Serializable
enum class EventType(override val code: Int) : CodedEnum {
    ARRIVAL(0),
    MOVEMENT(1),
    BIRTH(2),
    ARTIFICIAL_INSEMINATION(3),
    DEATH(4),
    DISPOSAL(5),
    VET_TREATMENT(6),
    HERD_TYPE_CHANGE(7),
    DISOWNMENT_OR_RETURN(8),
    ON_HEAT(9),
    BREED(10),
    CONCEPTION(11),
    PREGNANCY(12),
    PREGNANCY_DIAGNOSIS(13),
    CALVING(14),
    BIRTH_INFO(15),
    BODY_CONDITION(16),
    DIFFICULT_CALVING(17),
    NEW_CALF(18),
    WEANING(19),
    SEPARATION(20),
    DRY_OFF(21),
    DRIED_OFF(22),
    ELIMINATION(23),
    VACCINATION(24),
    DIAGNOSTIC(25),
    ADVERSE_EVENT(26),
    ANIMAL_LABEL(27),
    HEALTH_STATE(28),
    MILK_PRODUCTION(29),
    TEST(30),
    SANITATION(31),
    ABORTION(32),
    NOT_PREGNANT(33),
    INTERNAL_SALE(34),
    OFFSPRING_DEATH(35),
    ARCHIVE(36),
    RESTORE(37),
    GENERIC(39),
    SYNC(40),
    /** An animal brought in by a farm-data import. */
    IMPORTED(41);

    companion object {
        /** The name the origin resolver gives [IMPORTED]. */
        val IMPORT = IMPORTED

        /** The state change a death makes (the animal DEAD, out of its herd): undoing its group sets the animal back. */
        val STATE_CHANGE = DEATH
    }

    /** The event-type groups of the event filters; SEVENTH holds every type. */
    @Serializable
    enum class EventTypeGroup(val eventTypes: List<EventType>) {
        FIRST(listOf(ON_HEAT, ARTIFICIAL_INSEMINATION, BREED, CONCEPTION, PREGNANCY, PREGNANCY_DIAGNOSIS, DRY_OFF, DRIED_OFF)),
        SECOND(listOf(BIRTH, BIRTH_INFO, CALVING, DIFFICULT_CALVING, NEW_CALF, WEANING, SEPARATION)),
        THIRD(listOf(ARRIVAL, MOVEMENT, DISPOSAL, INTERNAL_SALE, DISOWNMENT_OR_RETURN, ELIMINATION, DEATH)),
        FOURTH(listOf(VET_TREATMENT, SANITATION, VACCINATION, DIAGNOSTIC, ADVERSE_EVENT, HEALTH_STATE, TEST)),
        FIFTH(listOf(MILK_PRODUCTION, BODY_CONDITION)),
        SIXTH(listOf(HERD_TYPE_CHANGE, ANIMAL_LABEL)),
        SEVENTH(EventType.entries.toList());

        companion object {
            val DEFAULT = SEVENTH
        }
    }
}
