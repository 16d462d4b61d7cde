package com.quaritia.ddfkfv.ooppdf.vvgdbf

import java.io.Serializable

/**
 * Social insurance and provident fund rates (percent, as typed) of a city, each as a personal/unit
 * pair.
 */
class CityBean(
    val id: Int,
    val name: String,
    val personalPension: String,
    val unitPension: String,
    val personalTreatment: String,
    val unitTreatment: String,
    val personalUnemployment: String,
    val unitUnemployment: String,
    val personalInjury: String,
    val unitInjury: String,
    val personalFertility: String,
    val unitFertility: String,
    val personalProvidentFund: String,
    val unitProvidentFund: String
) : Serializable
