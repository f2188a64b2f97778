package net.zalvitro.ui.animal.list.sort

/** The sort attribute and sort choice under the names this package's dialog uses. */
typealias AnimalListSortByAttribute = net.zalvitro.ui.animal.sort.SortAttribute

typealias AnimalSortData = net.zalvitro.ui.animal.sort.AnimalSortData
