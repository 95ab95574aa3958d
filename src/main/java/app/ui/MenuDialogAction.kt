/*
 * Runs one of the reading menu's actions, chosen by the integer mode fixed at construction. Every
 * action except dismissal goes through the menu UI's listener and its activity, and does nothing
 * when the listener is null. Modes 3 and 4 open a new dialog first and then close the menu through
 * the activity's menuDialog field.
 */
package app.ui

import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.request.BookLibraryRequest
import com.teltavik.helper.component.CatalogComposeDialogUI
import com.teltavik.helper.component.MenuDialogFragmentUI
import com.teltavik.helper.component.MenuSettingDialogUI
import com.teltavik.helper.component.ReadAppActivity
import reader.ReadSettingCallback

class MenuDialogAction(
    private val menuDialogUI: MenuDialogFragmentUI,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Modes 0 and 2 behave the same. Any value outside 0 to 5 falls to the last branch, which
        // finishes the activity.
        when (mode) {
            0 -> {
                menuDialogUI.dismissAllowingStateLoss()
            }

            1 -> {
                menuDialogUI.listener?.also {
                    ReadAppActivity.sendToSuggest(it.activity)
                }
            }

            2 -> {
                menuDialogUI.dismissAllowingStateLoss()
            }

            3 -> {
                menuDialogUI.listener?.also {
                    val catalogComposeDialogUI = CatalogComposeDialogUI()
                    val bookId = it.activity.bookId
                    val descResult = it.activity.bookReadRequest.descResult
                    // The description may be null, and then the catalog dialog gets an empty list.
                    // In either case toMutableList gives the dialog a new list of its own.
                    val value = descResult.value as BookDescBean?
                    val catalogues =
                        (value?.catalogues ?: ArrayList<BookCatalog>()).toMutableList()
                    val currentChapter = it.activity.bookReadRequest.currentChapter
                    catalogComposeDialogUI.bookId = bookId
                    catalogComposeDialogUI.catalogs = catalogues
                    catalogComposeDialogUI.currentChapter = currentChapter
                    // The listener receives both the activity and this dialog.
                    catalogComposeDialogUI.listener = ReadCatalogPair(it.activity, catalogComposeDialogUI)
                    catalogComposeDialogUI.show(
                        it.activity.supportFragmentManager,
                        "CatalogComposeDialog"
                    )
                    // The new dialog is shown before the menu closes. Dismissing with state loss
                    // allowed means closing does not throw if the activity has already saved its
                    // state.
                    it.activity.menuDialog.dismissAllowingStateLoss()
                }
            }

            4 -> {
                menuDialogUI.listener?.also {
                    // 创建新的设置面板UI
                    val settingDialogUI = MenuSettingDialogUI()
                    settingDialogUI.listener = ReadSettingCallback(it.activity, settingDialogUI)
                    settingDialogUI.show(it.activity.supportFragmentManager,
                        "MenuSettingDialogUI")
                    it.activity.menuDialog.dismissAllowingStateLoss() // 关闭当前UI
                }
            }

            5 -> {
                menuDialogUI.listener?.also {
                    (it.activity.bookLibraryRequestLazy.value as BookLibraryRequest).addBookLibrary(
                        it.activity.bookId,
                        true,
                        AddCollectCallback(it.activity)
                    )
                }
            }

            else -> {
                // If the listener or its activity is null, nothing happens.
                menuDialogUI.listener?.activity?.finish()
            }
        }
    }
}
