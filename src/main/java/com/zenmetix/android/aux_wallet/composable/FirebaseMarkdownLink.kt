package com.zenmetix.android.aux_wallet.composable

/* Model for firebase markdown link
* example "[How to redeem](https://www.google.com/)"
*   - text: How to redeem
*   - link: https://www.google.com/
*/
internal data class FirebaseMarkdownLink(
  val text: String? = null,
  val link: String? = null
)
