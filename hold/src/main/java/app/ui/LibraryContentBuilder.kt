/*
 * Depending on the integer mode fixed at construction, either emits rows into a lazy container or
 * replaces one of the activity's backing lists. Modes 0 and 1 cast the argument to LazyListScope
 * or LazyGridScope and render getRecentItems or getBookItems. The other modes treat the argument
 * as a list and copy it into getBookItems or getRecentItems, clearing a display flag on the
 * activity first. The argument's runtime type must therefore match the mode, or the cast throws
 * ClassCastException. Rows rendered in mode 0 can delete themselves through removeFromRecentRv.
 */
package app.ui

import android.content.Intent

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.lifecycleScope

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookSpanBean
import com.teltavik.helper.client.bean.LocalBookItemBean
import com.teltavik.helper.client.bean.OnLineBookItemBean
import com.teltavik.helper.client.bean.RecentBookItemBean
import com.teltavik.helper.component.BookLibraryActivity
import com.teltavik.helper.component.BookListActivity

import java.util.ArrayList

import kotlinx.coroutines.launch

/**
 * Implements (Any) -> Unit so one instance, fixed to a mode, can be handed to code expecting a
 * single-argument callback. What the argument means changes with mode.
 */
class LibraryContentBuilder(
    private val activity: BookLibraryActivity,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(contentScope: Any) {
        when (mode) {
            0 -> {
                val scope = contentScope as LazyListScope
                // count is taken from this list now, and each row later reads its entry from the
                // same list by index.
                val recentItems = activity.getRecentItems()

                // contentType is the entry's class hash, so online and local rows are reused only
                // among rows of their own class. Entries of any other class still take a slot but
                // emit nothing.
                scope.items(
                    count = recentItems.size,
                    contentType = { recentItems[it]::class.hashCode() }
                ) { idx ->
                    when (recentItems[idx]) {
                        is OnLineBookItemBean -> {
                            val item = recentItems[idx] as OnLineBookItemBean
                            // animateItem lets rows animate into new positions when neighbours are
                            // removed. The delete action itself runs in the activity's
                            // lifecycleScope.
                            SwipeCell(
                                modifier = Modifier.animateItem(),
                                actions = {
                                    IconAction(
                                        onClick = {
                                            activity.lifecycleScope.launch {
                                                // Looks up the item's current position by identity
                                                // at removal time.
                                                val pos = activity.getRecentItems()
                                                    .indexOfFirst { it === item }
                                                // The composed idx can point at a different row once
                                                // earlier rows are gone, hence the fresh lookup. pos
                                                // is -1 when this entry was already removed, and the
                                                // guard skips that case.
                                                if (pos >= 0) activity.removeFromRecentRv(
                                                    pos
                                                )
                                            }
                                        },
                                        icon = painterResource(
                                            R.drawable.ic_delete
                                        ),
                                        background = colorResource(
                                            R.color.theme_red
                                        ),
                                        tint = Color.White
                                    )
                                }
                            ) {
                                OnLineBookItem(
                                    data = item,
                                    showMask = false
                                )
                            }
                        }

                        is LocalBookItemBean -> {
                            val item = recentItems[idx] as LocalBookItemBean
                            SwipeCell(
                                modifier = Modifier.animateItem(),
                                actions = {
                                    IconAction(
                                        onClick = {
                                            activity.lifecycleScope.launch {
                                                // Same removal path as online rows. The identity
                                                // comparison stops an equal but distinct entry from
                                                // being removed in its place.
                                                val pos = activity.getRecentItems()
                                                    .indexOfFirst { it === item }
                                                if (pos >= 0) activity.removeFromRecentRv(
                                                    pos
                                                )
                                            }
                                        },
                                        icon = painterResource(
                                            R.drawable.ic_delete
                                        ),
                                        background = colorResource(
                                            R.color.theme_red
                                        ),
                                        tint = Color.White
                                    )
                                }
                            ) {
                                LocalBookItem(
                                    data = item,
                                    showMask = false
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            // Grid mode shows the book list minus its first element.
            1 -> {
                val scope = contentScope as LazyGridScope
                val bookItems = activity.getBookItems()
                val size = bookItems.size

                // Index 0 is always dropped: a list of 5 shows entries 1 to 4, and a list of 0 or
                // 1 shows nothing.
                val filteredList = if (size <= 1) ArrayList<Any>()
                else bookItems.subList(1, size)

                scope.items(
                    count = filteredList.size,
                    contentType = { filteredList[it]::class.hashCode() }
                ) { idx ->
                    when (val data = filteredList[idx]) {
                        is BookSpanBean -> {
                            // Genre cells open BookListActivity with the genre's url and name as
                            // extras and endStatus fixed at 2. Entries of any class not matched
                            // here emit nothing.
                            GenreItem(
                                onClick = {
                                    val intent = Intent(
                                        activity, BookListActivity::class.java
                                    ).apply {
                                        putExtra("url", data.url)
                                        putExtra("title", data.name)
                                        putExtra("endStatus", 2)
                                    }
                                    activity.startActivity(intent)
                                },
                                text = data.name
                            )
                        }

                        is RecentBookItemBean -> {
                            // RecentBookItemBean entries are drawn by LocalBookItem, the same
                            // composable mode 0 uses for local entries.
                            LocalBookItem(
                                data = data,
                                showMask = false
                            )
                        }

                        is OnLineBookItemBean -> {
                            OnLineBookItem(
                                data = data,
                                showMask = false
                            )
                        }
                    }
                }
            }

            2 -> {
                // Modes 2 to 4 and the default act as setters: the argument is the new contents.
                // The cast checks only that it is a List, since element types are erased and never
                // verified.
                val list = contentScope as List<OnLineBookItemBean>
                // The flag is cleared first. The list is then cleared and refilled in place, so
                // holders of the same list object see the new contents.
                activity.shouldShowLoadingDialog = false
                activity.getBookItems().let {
                    it.clear()
                    it.addAll(list)
                }
            }

            3 -> {
                val list = contentScope as List<RecentBookItemBean>
                // Modes 3 and 4 both clear shouldShowEmptyRecent and refill the recent list,
                // differing only in the element type the caller passes.
                activity.shouldShowEmptyRecent = false
                activity.getRecentItems().let {
                    it.clear()
                    it.addAll(list)
                }
            }

            4 -> {
                val list = contentScope as List<LocalBookItemBean>
                activity.shouldShowEmptyRecent = false
                activity.getRecentItems().let {
                    it.clear()
                    it.addAll(list)
                }
            }

            else -> {
                // Any mode outside 0 to 4 refills the book list with local entries, clearing the
                // loading flag as mode 2 does.
                val list = contentScope as List<LocalBookItemBean>
                activity.shouldShowLoadingDialog = false
                activity.getBookItems().let {
                    it.clear()
                    it.addAll(list)
                }
            }
        }
    }
}
