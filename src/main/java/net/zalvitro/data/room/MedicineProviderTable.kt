/*
 * Holds the medicineProvider table name, private to this file.
 */
package net.zalvitro.data.room

private const val tableName = "medicineProvider"
