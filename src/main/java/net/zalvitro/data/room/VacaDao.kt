package net.zalvitro.data.room

/** The name most callers import the Vaca DAO under. */
typealias VacaDao = net.zalvitro.data.room.dao.VacaDao
