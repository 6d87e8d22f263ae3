/*
 * Turns API bodies into UI models and keeps no state of its own. Missing data passes through
 * instead of failing: scenes without an image URL are dropped, and mapDetails builds one component
 * per property that has values. The components always come in the order type, sheen, size, brand.
 */
package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.zenmetix.android.aux_select.model.models.ProductPrice
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorColorUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorCarouselContentModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorComponentUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorDetailUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorPropertyUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.ProductInfoForPaintConfig
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty

/** Turns the paint configurator's responses into the models its screens show. */
object PaintConfiguratorMapper {

    /** The grid, the selected colour and the scene images; null when there is no body. */
    fun mapColorGrid(body: ColorGrid?): PaintConfiguratorUIModel? = body?.let {
        // Scenes keep their order and need a base image URL, and a null scene list gives an empty
        // carousel. A missing grid or selected colour stays null instead.
        PaintConfiguratorUIModel(
            carouselImageList = it.scenes.orEmpty().mapNotNull { scene ->
                scene.baseImageUrl?.let { url -> PaintConfiguratorCarouselContentModel(url, scene.sceneType) }
            },
            colorGridList = it.colorgrid?.map(::toColorUIModel),
            selectedColorGrid = it.selectedColor?.let(::toColorUIModel)
        )
    }

    /** One component a property (type, sheen, size, brand), each with the values the colour comes in. */
    fun mapDetails(colorName: String, colorNumber: String, body: PaintConfiguratorDetailAPIResponse) =
        PaintConfiguratorDetailUIModel(
            colorName = colorName,
            colorNumber = colorNumber,
            paintConfigPropertyList = listOfNotNull(
                component(PaintConfiguratorProperty.TYPE, body.locationType?.map { toPropertyUIModel(PaintConfiguratorProperty.TYPE, it) }),
                component(PaintConfiguratorProperty.SHEEN, body.sheenType?.map { toPropertyUIModel(PaintConfiguratorProperty.SHEEN, it) }),
                component(PaintConfiguratorProperty.SIZE, body.sizeType?.map { toPropertyUIModel(PaintConfiguratorProperty.SIZE, it) }),
                component(PaintConfiguratorProperty.BRAND, body.products?.map(::toBrandUIModel))
            )
        )

    /**
     * Example: a body with sheens and sizes, null types and an empty product list yields two
     * components, SHEEN then SIZE. This is because this function returns null for a null or empty
     * list, and listOfNotNull drops nulls.
     */
    private fun component(property: PaintConfiguratorProperty, attributes: List<PaintConfiguratorPropertyUIModel>?) =
        attributes?.takeIf { it.isNotEmpty() }?.let {
            PaintConfiguratorComponentUIModel(paintPropertyName = property, paintConfigAttributesList = it)
        }

    /**
     * Copies the five colour fields as they are, both for grid entries and for the selected
     * colour.
     */
    private fun toColorUIModel(color: Color) = PaintConfiguratorColorUIModel(
        colorName = color.colorName,
        colorNumber = color.colorNumber,
        colorRGB = color.rgb,
        colorFamily = color.colorFamily,
        colorCollection = color.colorCollection
    )

    /**
     * Copies title and availability unchanged and tags each value with the same property as its
     * component.
     */
    private fun toPropertyUIModel(property: PaintConfiguratorProperty, value: PaintProperty) =
        PaintConfiguratorPropertyUIModel(paintPropertyName = property, attributeName = value.title, isAvailable = value.available)

    /**
     * A brand entry carries a whole product, with the brand as its label. The one price feeds
     * three fields: the display text, through toPlainString, which avoids exponent notation (a
     * BigDecimal of 1E+7 prints as 10000000), plus displayPrice and the regular price. All three
     * are null when there is no price. The product id doubles as analyticsIVM.
     */
    private fun toBrandUIModel(product: PaintProduct) = PaintConfiguratorPropertyUIModel(
        paintPropertyName = PaintConfiguratorProperty.BRAND,
        imageUrl = product.imageUrl,
        attributeName = product.brand,
        isAvailable = product.available,
        price = product.price?.toBigDecimal()?.toPlainString(),
        productInfo = ProductInfoForPaintConfig(
            productId = product.productId,
            productDescription = product.description,
            displayPrice = product.price?.toBigDecimal(),
            orderItemMinQty = product.minQty,
            orderItemMulQty = product.multipleQty,
            maxPurQty = product.maxQty,
            totalAvailableQty = product.availableQty,
            rating = product.rating,
            ratingsAmount = product.ratingsAmount,
            productPrice = ProductPrice(regularPrice = product.price?.toBigDecimal())
        ),
        analyticsIVM = product.productId
    )
}
