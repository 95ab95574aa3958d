/*
 * Click handler that opens the book group detail screen for one genre tab item, passing the item's
 * cid and type as the KEY_GROUP_CID and KEY_GROUP_TYPE extras, which the receiving screen has to
 * read under those same keys.
 */
package app.ui

import android.content.Context
import android.content.Intent
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.component.BookGroupActivity
import com.teltavik.helper.component.BookGroupDetailActivity

class OpenGroupDetailAction(private val activity: BookGroupActivity, private val it: HomeItemBean.GenresTabBean.Item) : Function0<Unit> {
    override fun invoke() {
        val cid = it.cid
        val type = it.type
        val context: Context = activity
        val intent = Intent(context, BookGroupDetailActivity::class.java)
        intent.putExtra("KEY_GROUP_CID", cid)
        intent.putExtra("KEY_GROUP_TYPE", type)
        context.startActivity(intent)
    }
}
