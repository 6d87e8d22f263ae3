package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

class AddressComposeInfo (
    val address1: String?,
    val address2: String? = null,
    val city: String?,
    val state: String?,
    val zipCode: String?,
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressComposeInfo) return false

        if (address1 != other.address1) return false
        if (address2 != other.address2) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (zipCode != other.zipCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Calling hashCode on a null String? gives 0, so null fields hash without throwing; equals
        // treats null only as equal to null.
        var result = address1.hashCode()
        result = 31 * result + address2.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + zipCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddressComposeInfo(address1=$address1, address2=$address2, city=$city, state=$state, zipCode=$zipCode)"
    }
}
