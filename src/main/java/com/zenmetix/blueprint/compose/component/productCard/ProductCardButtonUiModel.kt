package com.zenmetix.blueprint.compose.component.productCard

/**
 * Button at the foot of a product card. A literal [text] wins over [textResId]; the icon, when
 * set, leads the label.
 */
data class ProductCardButtonUiModel(
    val text: String? = null,
    val textResId: Int? = null,
    val icon: Int? = null,
    val iconContentDescription: String? = null,
    val enabled: Boolean = true,
    val onClick: (() -> Unit)? = null,
)

/** Image box of a product card, from small thumbnails to the default size. */
enum class ImageType { SMALL, MEDIUM, DEFAULT }
