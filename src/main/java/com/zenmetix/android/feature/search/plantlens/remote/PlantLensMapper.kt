package com.zenmetix.android.feature.search.plantlens.remote

import com.zenmetix.android.core.utils.AvailabilityType
import com.zenmetix.android.feature.search.plantlens.remote.model.response.DiagnoseQuestions
import com.zenmetix.android.feature.search.plantlens.remote.model.response.Diagnoses
import com.zenmetix.android.feature.search.plantlens.remote.model.response.Plant
import com.zenmetix.android.feature.search.plantlens.remote.model.response.ShopPlantProductItem
import com.zenmetix.android.feature.search.plantlens.uimodels.DiagnosisAnswer
import com.zenmetix.android.feature.search.plantlens.uimodels.DiagnosisQuestion
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantCareCategoryUIModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDetailsUIModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisResultModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantLensShopProductsDetails
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantLensShopProductsUiModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantOtherMatchUIModel
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantResourcePlaceholder
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantUIModel
import javax.inject.Inject

/**
 * Contains all mapping functions related to plant lens and care API
 *
 *
 */
class PlantLensMapper @Inject constructor() {

    /**
     * Maps the provided list of [Plant] objects to a [PlantDetailsUIModel] object.
     * Both [PlantDetailsUIModel.primaryPlant] and [PlantDetailsUIModel.otherMatches]
     * are populated using the same source data.
     *
     * @param plantList A list of [Plant] objects to be mapped. Can be null.
     *
     */
    fun mapPlantDetails(plantList: List<Plant>?): PlantDetailsUIModel {
        // A null input list gives null for both primaryPlant and otherMatches, not empty lists.
        // Each plant is mapped, not only the first.
        val primaryPlant = plantList?.map { plant ->
            PlantUIModel(
                plantName = plant.name?.family ?: "",
                plantScientificName = plant.name?.scientific ?: "",
                imageUrl = plant.images?.firstOrNull()?.url,
                license = plant.images?.firstOrNull()?.license,
                plantCareCategories = buildCareCategories(plant),
                ominiItemIds = plant.externalIds?.filterNotNull() ?: emptyList(),
                localizedName = plant.name?.localized ?: ""
            )
        }


        // This is built from the same plants as primaryPlant, so every plant also appears among
        // the other matches.
        val otherMatches = plantList?.toList()?.map { otherItem ->
            val imageUrl = otherItem.images?.firstOrNull()?.url
            val imageLicense = otherItem.images?.firstOrNull()?.license
            // A missing name becomes an empty string, as do the family and scientific names below.
            val localized = otherItem.name?.localized ?: ""
            PlantOtherMatchUIModel(
                imageUrl = imageUrl,
                license = imageLicense,
                otherPlantName = localized,
                plantUIModel = PlantUIModel(
                    plantName = otherItem.name?.family ?: "",
                    plantScientificName = otherItem.name?.scientific ?: "",
                    imageUrl = otherItem.images?.firstOrNull()?.url,
                    plantCareCategories = buildCareCategories(otherItem),
                    ominiItemIds = otherItem.externalIds?.filterNotNull() ?: emptyList(),
                    localizedName = otherItem.name?.localized ?: ""
                )
            )
        }

        return PlantDetailsUIModel(
            plantUIModel = primaryPlant,
            otherPlantImages = otherMatches
        )
    }


    /**
     * Builds a map of care categories and their respective care items for a given [Plant] object.
     */
    private fun buildCareCategories(plant: Plant): Map<String, List<PlantCareCategoryUIModel>?> {
        // listOfNotNull drops the entries whose source object is missing, so each list holds zero,
        // one or two items.
        val waterCareItems = listOfNotNull(
            plant.watering?.interval?.let {
                createCareCategory(
                    it.title,
                    it.subtitle,
                    "interval",
                    it.active
                )
            },
            plant.watering?.need?.let {
                createCareCategory(it.title, it.subtitle, placeholderTitle = "drop")
            }
        )

        val lightCareItems = listOfNotNull(
            plant.light?.primary?.let {
                createCareCategory(
                    it.title,
                    it.subtitle,
                    placeholderTitle = "full-sun"
                )
            },
            plant.light?.secondary?.let {
                createCareCategory(
                    it.title,
                    it.subtitle,
                    placeholderTitle = "cloud"
                )
            }
        )

        val humidityCareItems = listOfNotNull(
            plant.humidity?.interval?.let {
                createCareCategory(
                    it.title,
                    it.subtitle,
                    "humidity",
                    it.active
                )
            },
            plant.humidity?.need?.let {
                createCareCategory(it.title, it.subtitle, placeholderTitle = "interval")
            }
        )

        val fertilizingCareItems = listOfNotNull(
            plant.fertilizing?.interval?.let {
                createCareCategory(
                    it.title,
                    it.subtitle,
                    "interval",
                    it.active
                )
            },
            plant.fertilizing?.need?.let {
                createCareCategory(it.title, it.subtitle, placeholderTitle = "drop")
            }
        )

        // Unlike the other categories, a missing temperature block maps to a null list, not an
        // empty one, which is why the map values are nullable.
        val temperatureCareItems = plant.temperature?.let {
            listOfNotNull(
                it.ideal?.let { ideal ->
                    createCareCategory(
                        "${ideal.min}°F-${ideal.max}°F",
                        "Ideal temperature",
                        placeholderTitle = "interval"
                    )
                },
                it.indoorMonths?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { months ->
                    createCareCategory(
                        "${getMonthName(months.first())} - ${getMonthName(months[months.size - 1])}",
                        "Outdoor months when in pot",
                        placeholderTitle = "interval"
                    )
                }
            )
        }

        // The keys are the display category names from the companion constants, and all six are
        // always present, even when their lists are empty.
        return mapOf(
            PLANT_CARE_TYPE_WATER to waterCareItems,
            PLANT_CARE_TYPE_LIGHT to lightCareItems,
            PLANT_CARE_TYPE_HUMIDITY to humidityCareItems,
            PLANT_CARE_TYPE_FERTILIZING to fertilizingCareItems,
            PLANT_CARE_TYPE_TEMPERATURE to temperatureCareItems,
            PLANT_CARE_TYPE_SOIL_REPOTTING to plant.soil?.recommended?.map {
                // Each recommended soil becomes its own entry with only a title and the soil
                // placeholder.
                createCareCategory(it, placeholderTitle = "soil")
            }.orEmpty()
        )
    }


    /**
     * Creates a [PlantCareCategoryUIModel] object with the given [title], [subTitle], [placeholderTitle], and [active] values.
     *
     */
    private fun createCareCategory(
        title: String?,
        subTitle: String? = null,
        placeholderTitle: String?,
        active: Boolean? = null,
    ): PlantCareCategoryUIModel {
        // The placeholder is matched by title without regard to case. An unknown title leaves the
        // drawable null instead of failing.
        val placeholder = PlantResourcePlaceholder.values().firstOrNull {
            it.title.equals(placeholderTitle, ignoreCase = true)
        }

        // A null active flag is read as not dormant.
        return PlantCareCategoryUIModel(
            title = title,
            subTitle = subTitle,
            resourceId = placeholder?.drawableResId,
            active = active ?: false
        )
    }

    /**
     * Returns the name of the month for the given [month] number.
     *
     * @param month the number of the month (1-12) to get the name for
     * @return the name of the month corresponding to the given [month] number
     * @throws IllegalArgumentException if the given [month] number is not between 1 and 12
     */
    fun getMonthName(month: Int): String {
        // Months outside 1..12 throw IllegalArgumentException, and so does the temperature mapping
        // that calls this, since indoor month values are passed straight through.
        require(month in 1..12)
        return listOf(
            "Jan",
            "Feb",
            "Mar",
            "Apr",
            "May",
            "Jun",
            "Jul",
            "Aug",
            "Sep",
            "Oct",
            "Nov",
            "Dec"
        )[month - 1]
    }

    /**
     * These strings are shown as category headers and used as the keys of the care map.
     */
    companion object {
        const val PLANT_CARE_TYPE_WATER = "Water"
        const val PLANT_CARE_TYPE_LIGHT = "Light"
        const val PLANT_CARE_TYPE_HUMIDITY = "Humidity"
        const val PLANT_CARE_TYPE_FERTILIZING = "Fertilizing"
        const val PLANT_CARE_TYPE_TEMPERATURE = "Temperature"
        const val PLANT_CARE_TYPE_SOIL_REPOTTING = "Soil & Repotting"

        /**
         * Maps a [DiagnoseQuestions] object to a list of [DiagnosisQuestion] objects.
         */
        fun mapDiagnoseQuestions(data: DiagnoseQuestions): List<DiagnosisQuestion> {
            // A null question list gives an empty result. Every question carries the parent id, or
            // an empty string when that id is missing.
            return data.questions?.mapIndexed { indexNumber, question ->
                DiagnosisQuestion(
                    batchId = data.id ?: "",
                    questionId = question?.id ?: "",
                    questionTitle = question?.title ?: "",
                    questionSubtitle = question?.subtitle,
                    questionImage = question?.images?.firstOrNull()?.url,
                    answerOptions = question?.answers?.map { answer ->
                        DiagnosisAnswer(
                            answerId = answer?.id ?: "",
                            answerTitle = answer?.title ?: "",
                            answerSubtitle = answer?.subtitle
                        )
                    },
                    isFirstQuestionInBatch = indexNumber == 0 // First question should be expandable
                )
            } ?: emptyList()
        }

        /**
         * Maps a list of [Diagnoses] to a list of [PlantDiagnosisResultModel].
         */
        fun mapDiagnoses(diagnoses: List<Diagnoses>?): List<PlantDiagnosisResultModel> {
            return diagnoses?.map { d ->
                val treatment = d.treatment
                // The order here (soils, tools, fertilizers, pesticides) sets the order of the
                // flattened recommendation list.
                val productRecommendationValues = listOf(
                    treatment?.productRecommendations?.soils,
                    treatment?.productRecommendations?.tools,
                    treatment?.productRecommendations?.fertilizers,
                    treatment?.productRecommendations?.pesticides
                )
                val productRecommendations = mutableListOf<String>().apply {
                    productRecommendationValues
                        .forEach {
                            // Each category is a map whose values are lists, and every list is
                            // appended in map iteration order. Duplicates are kept, and null
                            // categories or maps add nothing.
                            it?.values?.forEach { list ->
                                addAll(list)
                            }
                        }
                }
                PlantDiagnosisResultModel(
                    diagnosisId = d.id ?: "",
                    diagnosisTitle = d.title ?: "",
                    diagnosisProbability = d.probability?.let { (it * 100).toInt() },
                    imageUrl = d.diagnosisImages?.firstOrNull()?.url,
                    analysisTags = d.tags?.analysis,
                    answerTags = d.tags?.answers,
                    treatmentTitle = treatment?.title,
                    treatmentDesc = treatment?.description,
                    symptomsDesc = d.symptoms?.description?.trim()
                        ?.let { sentence -> if (sentence.contains(".")) sentence else "$sentence." },
                    commonSymptoms = d.symptoms?.list,
                    instructionTitle = treatment?.instructions?.title,
                    instructionSteps = treatment?.instructions?.steps,
                    omniItemIds = productRecommendations.toList()
                )
            } ?: emptyList()
        }

        /**
         * Maps a list of[ShopPlantProductItem] objects to a [PlantLensShopProductsUiModel] object,
         *  including only the products whose inventory status is "AVAILABLE".
         *
         * @param products the list of [ShopPlantProductItem] objects to map
         * @return a [PlantLensShopProductsUiModel] object containing the list of mapped [PlantLensShopProductsDetails] objects
         *  and a boolean indicating whether there are more products
         */
        fun List<ShopPlantProductItem>?.toShopProductsUiModel(): PlantLensShopProductsUiModel {
            return PlantLensShopProductsUiModel(
                shopPlantsUiModel = this?.filter {
                    // Only items whose inventory status string equals the name of
                    // AvailabilityType.AVAILABLE are kept, so a product with a null product,
                    // inventory or status is dropped rather than shown.
                    it.product?.itemInventory?.inventoryDescription?.status == AvailabilityType.AVAILABLE.name
                }?.map { response ->
                    PlantLensShopProductsDetails(
                        brand = response.product?.brand,
                        description = response.product?.description,
                        imageUrl = response.product?.imageUrl,
                        itemNumber = response.product?.itemNumber,
                        modelId = response.product?.modelId,
                        omniItemId = response.product?.omniItemId,
                        pdURL = response.product?.pdURL,
                        productPrice = response.product?.productPrice,
                        rating = response.product?.rating.takeIf { rating -> rating != 0.0 },
                        reviewCount = response.product?.reviewCount.takeIf { it != 0 }
                    )
                } ?: emptyList(),
                false
            )
        }
    }
}
