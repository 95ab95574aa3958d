import android.content.Intent
import android.webkit.WebView
import com.teltavik.helper.component.CkWebActivity
import com.teltavik.helper.component.DataListsActivity
import com.teltavik.helper.component.PolicyServiceUI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J24 web and legal pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPagesJobTest {
    @Test
    fun webPageLoadsTheUrlItIsGiven() {
        val app = RuntimeEnvironment.getApplication()
        CkWebActivity.start(app, "https://h5.bookshelf.example/help", "Help")
        val page = StoreStart.next(CkWebActivity::class.java)
        val web = generateSequence(listOf(page.window.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<WebView>().single()
        assertEquals("https://h5.bookshelf.example/help", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun privacyPolicyLeadsToTheDataList() {
        val policy = Robolectric.buildActivity(PolicyServiceUI::class.java, Intent(RuntimeEnvironment.getApplication(), PolicyServiceUI::class.java)).setup().get()
        StoreStart.settle(500)
        policy.onUserDataClick()
        StoreStart.next(DataListsActivity::class.java)
    }
}
