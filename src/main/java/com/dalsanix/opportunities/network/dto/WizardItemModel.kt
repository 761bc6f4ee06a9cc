package com.dalsanix.opportunities.network.dto

/** One page of the intro wizard. */
data class WizardItemModel(val title: String, val subtitle: String, val imageUrl: String)
