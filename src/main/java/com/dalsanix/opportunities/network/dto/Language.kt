/*
 * A language entry of Config.listOfLanguages: url, name and code.
 */
package com.dalsanix.opportunities.network.dto

data class Language(val url: String, val language: String, val languageCode: String)
