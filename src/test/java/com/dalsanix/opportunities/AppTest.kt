/*
 * Runs the app under Robolectric and checks Config's language, category and about rules. It then
 * drives real screens as a person would: the launcher hand-off, both navigation styles, the
 * bookmarks page and the chat page. Helpers start activities, drain the main looper, select a
 * pager page and gather visible texts, which the tests compare as ordered lists. Each test seeds
 * preferences or the database before starting a screen.
 */
package com.dalsanix.opportunities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalsanix.opportunities.activities.FullScreenImageActivity
import com.dalsanix.opportunities.activities.PostActivity
import com.dalsanix.opportunities.activities.common.BottomNavigationActivity
import com.dalsanix.opportunities.activities.common.NavigationActivity
import com.dalsanix.opportunities.adapters.ChatAdapter
import com.dalsanix.opportunities.adapters.ViewPagerAdapter
import com.dalsanix.opportunities.database.Config
import com.dalsanix.opportunities.database.Preference
import com.dalsanix.opportunities.firebase.FirebaseMessageModel
import com.dalsanix.opportunities.network.dto.Category
import com.dalsanix.opportunities.network.dto.PostItem
import com.dalsanix.opportunities.network.dto.Rendered
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.FirebaseDatabase
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat

/** Config's rules, then the jobs as a person starts them, from the launcher or a navigation screen. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Written as ANDROID_ID in startHost, so ChatFragment's conversation is chats/ followed by
     * this value, which the chat test seeds.
     */
    private val device = "5d1b7a2c9e3f4a60"
    private val english = Config.listOfLanguages()[0]

    /** The host's part: Picasso's provider and the device's id, which Robolectric leaves unset. */
    @Before
    fun startHost() {
        // Picasso.get() takes its context from this provider, so the provider must exist before
        // any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, device)
    }

    /**
     * Runs work posted to the main looper, such as fragment transactions, so that views exist
     * before they are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, resume and visible; a null intent leaves
     * Robolectric to build a default one.
     */
    private fun <T : Activity> start(activity: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(activity, intent).setup().get().also { idle() }

    private fun activityOf(intent: Intent) = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)

    /**
     * Selecting the page and draining the looper lets the pager create the fragment's view before
     * requireView reads it.
     */
    private fun page(activity: Activity, index: Int): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = index
        idle()
        return (pager.adapter as ViewPagerAdapter).getItem(index).requireView() as RecyclerView
    }

    /** The texts that a person sees. */
    private fun texts(view: View): List<String> = when {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees give
        // nothing.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Trimming drops the newlines HtmlCompat adds after a paragraph, so "<p>Text 1</p>" is
        // read as "Text 1".
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString().trim())
        else -> emptyList()
    }

    @Test
    fun baseUrlFollowsTheSavedLanguageCodeAndFallsBackToTheFirstSite() {
        // Nothing saved, a listed code and an unlisted code all give the first language.
        assertEquals(english, Config.getBaseUrl(context))
        Preference(context).setLanguageCode("en")
        assertEquals(english, Config.getBaseUrl(context))
        Preference(context).setLanguageCode("xx")
        assertEquals(english, Config.getBaseUrl(context))
    }

    @Test
    fun unknownLanguageCodeHasNoIndex() {
        assertEquals(0, Config.getLanguageIndexByCode("en"))
        assertEquals(-1, Config.getLanguageIndexByCode("xx"))
    }

    @Test
    fun categoriesMatchByExactNameAndNoneIsExcluded() {
        assertTrue(Config.isCategoryIncluded(Category("Fellowships")))
        // Matching is case-sensitive, and even Uncategorized is not excluded.
        assertFalse(Config.isCategoryIncluded(Category("fellowships")))
        assertFalse(Config.isCategoryExcluded(Category("Uncategorized")))
    }

    @Test
    fun aboutListIsEmptyWithoutContext() {
        // A null context gives no entries; with a context, just about_text_3 and about_text_4, in
        // that order.
        assertEquals(emptyList<String>(), Config.getAboutList(null))
        assertEquals(listOf(context.getString(R.string.about_text_3), context.getString(R.string.about_text_4)), Config.getAboutList(context))
    }

    /** Also the app's start under its host: see the README. */
    @Test
    fun launcherOpensTheDefaultNavigationScreen() {
        // The launch intent comes from the manifest's launcher entry, so the test follows whatever
        // activity the manifest names.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val launcher = start(activityOf(launch), launch)
        val next = shadowOf(launcher).nextStartedActivity
        assertTrue(launcher.isFinishing)
        val screen = start(activityOf(next), next)
        println("Landed on ${screen.javaClass.simpleName}: ${texts(screen.window.decorView)}")
        assertEquals(Config.defaultNavigationStyle, screen.javaClass)
    }

    @Test
    fun drawerAndBottomBarSwitchBetweenBookmarksAndChat() {
        val drawer = start(NavigationActivity::class.java)
        // performIdentifierAction runs the drawer's item listener as a tap would, so showPage
        // moves the pager to the chat page.
        drawer.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.pageChat, 0)
        assertEquals(1, drawer.findViewById<ViewPager>(R.id.viewPager).currentItem)

        val bottom = start(BottomNavigationActivity::class.java)
        val bar = bottom.findViewById<BottomNavigationView>(R.id.bottomBar)
        val pager = bottom.findViewById<ViewPager>(R.id.viewPager)
        // Setting selectedItemId fires the selection listener, which moves the pager to 1.
        bar.selectedItemId = R.id.pageChat
        assertEquals(1, pager.currentItem)
        pager.currentItem = 0
        assertEquals(R.id.pageBookmarks, bar.selectedItemId)
    }

    @Test
    fun bookmarksPageListsOpensAndRemovesSavedPosts() {
        fun post(id: Int, date: String) = PostItem(id, date, Rendered("<b>Post $id</b>"), Rendered("<p>Text $id</p>"), null, "Fellowships")
        // The first date parses and shows as a calendar date. "soon" does not parse, so the second
        // row shows no date and the list has five texts.
        Preference(context).setBookmarks(listOf(post(1, "2026-12-01T09:30:00"), post(2, "soon")))
        val activity = start(NavigationActivity::class.java)
        val list = page(activity, 0)
        assertEquals(listOf("Post 1", "1 Dec 2026", "Fellowships", "Post 2", "Fellowships"), texts(list))

        list.getChildAt(0).performClick()
        // Replays the intent that the row click started, which carries the post as JSON.
        val post = start(PostActivity::class.java, shadowOf(activity).nextStartedActivity)
        assertEquals(listOf("Post 1", "Text 1", "Opportunities"), texts(post.window.decorView))

        // The bookmark icon calls removeBookmark, which rewrites storage and the adapter, leaving
        // only post 2 in both.
        list.getChildAt(0).findViewById<View>(R.id.ivBookmark).performClick()
        idle()
        assertEquals(listOf(2), Preference(context).getBookmarks().map { it.id })
        assertEquals(listOf("Post 2", "Fellowships"), texts(list))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    fun chatPageShowsOpensAndRemovesTheConversation() {
        val chats = FirebaseDatabase.getInstance().getReference("chats")
        val sent = SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-17 21:05").time
        val time = "17 Dec 2026 at 9:05 PM"
        val url = "https://img.example/a.jpg"
        // Four messages in this device's conversation: first its own text and image, then the
        // admin's. Pushed keys rise, so the messages are read back in this order.
        listOf(
            FirebaseMessageModel(device, "admin", "text", "Hello", messageTime = sent),
            FirebaseMessageModel(device, "admin", "image", messageMediaUrl = url, messageTime = sent),
            FirebaseMessageModel("admin", device, "text", "Welcome", messageTime = sent),
            FirebaseMessageModel("admin", device, "image", messageMediaUrl = url, messageTime = sent)
        ).forEach { chats.child(device).push().setValue(it) }
        chats.child("other").push().setValue(FirebaseMessageModel("other", "admin", "text", "Not mine"))

        val activity = start(NavigationActivity::class.java)
        val list = page(activity, 1)
        // getChildAt sees only laid-out rows; the h1200dp qualifier gives enough height for all
        // four.
        assertEquals(listOf(1, 2, 3, 4), (0 until 4).map { list.getChildViewHolder(list.getChildAt(it)).itemViewType })
        // Text rows show their text and time, image rows only time: six texts for four messages.
        assertEquals(listOf("Hello", time, time, "Welcome", time, time), texts(list))

        list.getChildAt(1).findViewById<View>(R.id.image).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(url, intent.getStringExtra("url"))
        val fullScreen = start(FullScreenImageActivity::class.java, intent).findViewById<ViewGroup>(android.R.id.content)
        // Picasso sets the placeholder before loading, so a drawable is there before any download
        // ends.
        assertTrue((fullScreen.getChildAt(0) as ImageView).drawable != null)

        val holder = list.getChildViewHolder(list.getChildAt(1)) as ChatAdapter.ViewHolder
        // The rebind below, with a now empty url, must replace this planted drawable.
        holder.image.setImageDrawable(ColorDrawable())
        (list.adapter as ChatAdapter).run { this.list[1].messageMediaUrl = ""; onBindViewHolder(holder, 1) }
        assertFalse(holder.image.drawable is ColorDrawable)

        // The long press deletes Hello's node; the listener then rebuilds the list, leaving three
        // rows and four texts.
        list.getChildAt(0).performLongClick()
        idle()
        assertEquals(listOf(time, "Welcome", time, time), texts(list))
    }
}
