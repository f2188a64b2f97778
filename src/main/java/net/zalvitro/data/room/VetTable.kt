/*
 * Holds the vet table name as a constant visible only in this file.
 */
package net.zalvitro.data.room

private const val TABLE_NAME = "vet"
