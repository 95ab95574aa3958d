/*
 * Takes each home-screen column result and routes it by place code into state held by the home
 * activity. Codes 1 and 2 publish the column paired with at most its first three books. Codes 3
 * and 4 replace the whole book list, and code 5 replaces it with at most three books. Success and
 * failure, including unknown codes, both end by calling the optional callback's onSuccess with an
 * empty string.
 */
package app.ui

import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.client.request.HomeRequest
import com.teltavik.helper.component.HomeComposeActivity

class HomeColumnCallback(private val homeActivity: HomeComposeActivity, private val callback: BaseRequest.OnResponseCallback?) : HomeRequest.OnColumnInfoCallback {
    override fun onLoadItemSuccess(item: HomeItemBean.HomeColumn) {
        when(item.placeCode) {
            1->{
                val bannerList = arrayListOf<HomeItemBean.BookItem>()
                item.bookInfoItems?.run {
                    // addAll copies the elements out of the subList view into the new list. With
                    // five books three are kept; with two, both are.
                    bannerList.addAll(if(size > 3) subList(0, 3) else this)
                }
                // Assigning a new Pair updates the column and its books together in one state
                // write.
                homeActivity.placeCode1Column.value.value = Pair(item, bannerList)
            }
            2->{
                val lastUpdateList = arrayListOf<HomeItemBean.BookItem>()
                item.bookInfoItems?.run {
                    lastUpdateList.addAll(if(size > 3) subList(0, 3) else this)
                }
                homeActivity.placeCode2Column.value.value = Pair(item, lastUpdateList)
            }
            3 ->{
                // If bookInfoItems is null, nothing is cleared and the previous books stay as they
                // were.
                item.bookInfoItems?.run {
                    // Clearing and refilling changes the held list in place instead of replacing
                    // the list object.
                    homeActivity.placeCode3Books.value.clear()
                    homeActivity.placeCode3Books.value.addAll(this)
                }
            }
            4 ->{
                item.bookInfoItems?.run {
                    homeActivity.placeCode4Books.value.clear()
                    homeActivity.placeCode4Books.value.addAll(this)
                }

            }
            5 ->{
                item.bookInfoItems?.run {
                    homeActivity.placeCode5Books.value.clear()
                    when {
                        size > 3 ->{
                            homeActivity.placeCode5Books.value.addAll(subList(0, 3))
                        }
                        else ->{
                            homeActivity.placeCode5Books.value.addAll(this)
                        }
                    }
                }

            }
        }
        callback?.onSuccess("")
    }

    override fun onLoadItemFailed(message: String?) {
        // A failure reports through the same onSuccess call with an empty string, so this call
        // alone does not tell the caller which outcome occurred.
        callback?.onSuccess("")
    }

    override fun onLoadAllComplete(columnItemLists: MutableList<HomeItemBean.HomeColumn>) {

    }
}
