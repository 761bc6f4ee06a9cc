/*
 * Lets a bookmark list ask its owner to delete a post.
 */
package com.dalsanix.opportunities.interfaces

import com.dalsanix.opportunities.network.dto.PostItem

interface RemoveBookmarkListener {
    fun removeBookmark(item: PostItem)
}
