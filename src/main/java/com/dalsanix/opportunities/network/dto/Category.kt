/*
 * Holds a category name; Config's checks compare it exactly, case included.
 */
package com.dalsanix.opportunities.network.dto

data class Category(val name: String)
