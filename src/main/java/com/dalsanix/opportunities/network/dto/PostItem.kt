package com.dalsanix.opportunities.network.dto

/** A post of the site, with its title and content in HTML. */
data class PostItem(
    val id: Int,
    val date: String,
    val title: Rendered,
    val content: Rendered,
    val image: String?,
    val categoryName: String?
)

/** HTML as the site renders it. */
data class Rendered(val rendered: String)
