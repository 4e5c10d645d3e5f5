/*
 * Holds one banner's image URL, link, and nullable visibility and in-app flags.
 */
package com.solravex.model

data class HomeBannerModel(
    var bannerImageUrl: String? = null,
    var isVisible: Boolean? = null,
    var openInApp: Boolean? = null,
    var link: String? = null
)
