/*
 * Holds SQL fragments that filter animals by code or by state for use in Room queries.
 */
package net.zalvitro.ui.importdata.animal2

object AnimalQueries {
    /**
     * Matches a case-insensitive code prefix, and a filter with no letters also matches the start
     * of the code's last five characters for species 2 and 3, or its last four for the rest; for
     * example, "12" matches "ES0001234".
     */
    private const val CODE_FILTER_SQL =
        "UPPER(vaca.code) LIKE UPPER(:filter) || '%' " +
                " OR " +
                " ( ((:filter NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE :filter || '%' AND vaca.species IN (2, 3))" +
                " OR " +
                " ((:filter NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE :filter || '%' AND vaca.species NOT IN (2, 3)) ) "
    /**
     * A null or empty filter matches every row.
     */
    private const val CODE_FILTER_NULLABLE_SQL =
        " ((:filter IS NULL) OR (" +
                "length(:filter)=0 OR " + CODE_FILTER_SQL +
                ")) "

    private const val STATE_FILTER_SQL = " (state = :vacaState)"
}
