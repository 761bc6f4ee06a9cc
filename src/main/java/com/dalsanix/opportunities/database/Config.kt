package com.dalsanix.opportunities.database

import android.content.Context
import com.dalsanix.opportunities.R
import com.dalsanix.opportunities.activities.common.BottomNavigationActivity
import com.dalsanix.opportunities.activities.common.NavigationActivity
import com.dalsanix.opportunities.network.dto.Category
import com.dalsanix.opportunities.network.dto.Language
import com.dalsanix.opportunities.network.dto.RateMeConfig
import com.dalsanix.opportunities.network.dto.WizardItemModel

object Config {

//    --------------------------------| START OF API CONFIGURATION |--------------------------------

    /**
     * This is where you replace the (Base URL) with your own website URL.
     * And you can put multiple website URLs and let user to change it as he wants.
     * Make sure that the last character is a / sign.
     */
    fun listOfLanguages(): List<Language> {
        // The first entry is the fallback base URL in getBaseUrl, so keep the main site first.
        return listOf(
                Language("https://site-one.example/wp-json/wp/v2/","English","en")
        )
    }

//    --------------------------------| END OF API CONFIGURATION |----------------------------------

//    --------------------------------| START OF MAIN CONFIGURATION |-------------------------------

    val lightTheme = R.style.AppTheme
    val darkTheme = R.style.AppThemeDark

    /**
     * [defaultTheme]
     * This if for first time user opens the app.
     * From here you can change the default theme
     * NOTE: User can change dark or light inside the settings menu.
     */
    fun getDefaultTheme(): Int {
        return lightTheme
    }

    // define default navigation bar, (you can also add your own). just make sure it has config activity.
    val defaultNavigationStyle : Class<*> get() = drawerNavigationStyle()
    fun bottomNavigationStyle() : Class<*> = BottomNavigationActivity::class.java
    fun drawerNavigationStyle() : Class<*> = NavigationActivity::class.java

    /**
     * Number of posts per page/fetch. The more you increase it the more the performance might go down.
     */
    fun getNumberOfItemPerPage() = 8

    /**
     * Number of items shown in the slider.
     */
    fun getNumberOfItemForSlider() = 5

    /**
     * Number of times when to show rateme dialog
     */
    fun getRateMeConfig() = RateMeConfig()

    /**
     * Number of interstitial counter session before showing ads.
     */
    fun promptForInterstitialCounter() = 1

    /**
     * [instagramUrl]
     * if you don't have a page yet, you can leave it blank for now, you can later updated.
     */
    val instagramUrl = "https://www.instagram.com/examplepage"

    /**
     * [twitterUrl]
     * if you don't have a page yet, you can leave it blank for now, you can later updated.
     */
    val twitterUrl = "https://twitter.com/examplepage"

    /**
     * [facebookUrl]
     * if you don't have a page yet, you can leave it blank for now, you can later updated.
     */

    val facebookUrl = "https://www.facebook.com/examplepage"

    /**
     * [youtubeUrl]
     * if you don't have a page yet, you can leave it blank for now, you can later updated.
     */

    val youtubeUrl = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"

    /**
     * [purchaseLink] your purchase link here.
     * if you don't have any purchase link yet you can leave it blank.
     */
    val purchaseLink = "mailto:info@site-three.example"

    val defaultValueForLanguage = "en"
    fun getDefaultValueForRTL() = false
    fun getDefaultValueForPushNotification() = true

    val isRateMeEnabled = true
    val isExcludeCategoryEnabled = false
    val isIntroPageEnabled = true
    val isFeaturesPostsGetFromSticky = false


    /**
     * [listOfExcludedCategories]
     *
     * you can put here list of category names that you do not want to show.
     * this is helpful if you don't want to show some category like "Uncategorized".
     */
    private val listOfExcludedCategories = ArrayList<String>()


    /**
     * This is an exact name match against a list that starts empty and is private, so names have
     * to be added in its initialiser.
     */
    fun isCategoryExcluded(category : Category) : Boolean
    {
        // This one are excluded
        return listOfExcludedCategories.contains(category.name)
    }

    /**
     * This one if you want show the categories in the Settings/Menu Drawer manually
     */
    val  listOfIncludedCategories : ArrayList<String> get() = arrayListOf("Scholarships","Summer and Exchange","Medical Scholarships","Conferences","Fellowships","Internships","Learn with FO","Stories and News")


    fun isCategoryIncluded(category : Category) : Boolean
    {
        // Matching is an exact, case-sensitive comparison on the category name, so these strings
        // must be spelled exactly as on the site.
        return listOfIncludedCategories.contains(category.name)
    }

    /**
     * Collects the about texts that are available for the given context.
     */
    fun getAboutList(context: Context?): ArrayList<String>
    {
        // A null context gives an empty list rather than failing.
        val list = ArrayList<String>()
        context?.getString(R.string.about_text_3)?.let { list.add(it) }
        context?.getString(R.string.about_text_4)?.let { list.add(it) }
        return list
    }

    fun getIntroData(context: Context) : List<WizardItemModel>
    {
        return arrayListOf(
            WizardItemModel(context.getString(R.string.wizard_page_one_title),context.getString(R.string.wizard_page_one_subtitle),"https://site-two.example/wp-content/uploads/2020/11/60155383_2191085750983461_8909184652187533312_n.jpg"),
            WizardItemModel(context.getString(R.string.wizard_page_two_title),context.getString(R.string.wizard_page_two_subtitle),"https://site-two.example/wp-content/uploads/2020/11/WhatsApp-Image-2020-11-07-at-4.04.00-PM.jpeg"),
            WizardItemModel(context.getString(R.string.wizard_page_three_title),context.getString(R.string.wizard_page_three_subtitle),"https://site-two.example/wp-content/uploads/2020/11/WhatsApp-Image-2020-11-07-at-5.32.10-PM.jpeg"))
    }

//    --------------------------------| END OF MAIN CONFIGURATION |---------------------------------

//    ------------------------| FUNCTIONS AND OPERATIONS DON'T CHANGE BELOW |----------------------

    fun getBaseUrl(context: Context) : Language? {

        var baseUrl: Language? = null

        // A saved language code is matched against each entry's languageCode. With no saved code,
        // the run branch below picks the first entry instead.
        Preference(context).getLanguageCode()?.let {

            for (language in listOfLanguages())
            {
                if (language.languageCode == it) {
                    baseUrl = language
                    break
                }
            }

            // A saved code that no longer matches any entry falls back to the first entry, so
            // removing a language doesn't leave the app without a base URL.
            if (baseUrl == null && listOfLanguages().isNotEmpty()) baseUrl = listOfLanguages()[0]
        } ?: run {
            // An empty language list makes the index throw, and that is swallowed, so the result
            // stays null. Callers must handle a null base URL.
            try {
                baseUrl = listOfLanguages()[0]
            }
            catch (ignored: Exception) {}
        }

        return baseUrl
    }

    fun getLanguageIndexByCode(code : String) : Int
    {
        var index = -1

        // The loop has no break, so with duplicate codes the last match wins. An unknown code
        // returns -1.
        for((i,element) in listOfLanguages().withIndex())
        {
            if (element.languageCode == code)
                index = i
        }

        return index
    }

    fun listLanguageNames() : List<String>
    {
        val languages : ArrayList<String> = arrayListOf()

        // The names keep the order of listOfLanguages, so a position here is the same as the index
        // from getLanguageIndexByCode.
        listOfLanguages().forEach {languages.add(it.language)}

        return languages

    }
}
