/*
 * Holds the fixed table of Spanish provinces, keyed by INE code, and lets callers list them or
 * find one by code. Region.eventType reads these same ids.
 */
package net.zalvitro.models

/** The fixed list of regions (Spanish provinces by INE code) a user can pick. */
object ModelCatalog {
    /**
     * Ids run from 1 to 52 in ascending order with no gaps, so the province with code n sits at
     * index n - 1.
     */
    private val regions = listOf(
        Region(1, "Araba/Álava"), Region(2, "Albacete"), Region(3, "Alicante/Alacant"),
        Region(4, "Almería"), Region(5, "Ávila"), Region(6, "Badajoz"), Region(7, "Illes Balears"),
        Region(8, "Barcelona"), Region(9, "Burgos"), Region(10, "Cáceres"), Region(11, "Cádiz"),
        Region(12, "Castellón/Castelló"), Region(13, "Ciudad Real"), Region(14, "Córdoba"),
        Region(15, "A Coruña"), Region(16, "Cuenca"), Region(17, "Girona"), Region(18, "Granada"),
        Region(19, "Guadalajara"), Region(20, "Gipuzkoa"), Region(21, "Huelva"), Region(22, "Huesca"),
        Region(23, "Jaén"), Region(24, "León"), Region(25, "Lleida"), Region(26, "La Rioja"),
        Region(27, "Lugo"), Region(28, "Madrid"), Region(29, "Málaga"), Region(30, "Murcia"),
        Region(31, "Navarra"), Region(32, "Ourense"), Region(33, "Asturias"), Region(34, "Palencia"),
        Region(35, "Las Palmas"), Region(36, "Pontevedra"), Region(37, "Salamanca"),
        Region(38, "Santa Cruz de Tenerife"), Region(39, "Cantabria"), Region(40, "Segovia"),
        Region(41, "Sevilla"), Region(42, "Soria"), Region(43, "Tarragona"), Region(44, "Teruel"),
        Region(45, "Toledo"), Region(46, "Valencia/València"), Region(47, "Valladolid"),
        Region(48, "Bizkaia"), Region(49, "Zamora"), Region(50, "Zaragoza"), Region(51, "Ceuta"),
        Region(52, "Melilla"),
    )

    /**
     * Returns the list itself, not a copy, typed as a read-only List.
     */
    fun getAll(): List<Region> = regions

    /**
     * Scans the list in order. Ids outside 1 to 52, such as 0 or 53, give null; findById(8) gives
     * Barcelona.
     */
    fun findById(id: Int): Region? = regions.firstOrNull { it.id == id }
}
