package net.zalvitro.data.room

/** The name AppDatabase and the repositories give the HerdChange DAO. */
typealias EmptyDao = net.zalvitro.data.room.dao.HerdChangeDao
