/*
 * Binds a MenuSettingDialogUI and an index into a composable callback. The callback routes the
 * Composer to one of the dialog's two static builders, chosen by kind, and returns that builder's
 * result.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.MenuSettingDialogUI;

import kotlin.jvm.functions.Function2;

// Composable callbacks of MenuSettingDialogUI, picked by kind.
public final class MenuSettingContent implements Function2 {
    public final int kind;
    public final MenuSettingDialogUI dialog;
    public final int index;

    public MenuSettingContent(MenuSettingDialogUI dialog, int index, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        MenuSettingDialogUI localDialog = dialog;
        // Kind 0 builds the main content. Any other kind value builds the setting view.
        switch (kind) {
            case 0:
                return MenuSettingDialogUI.buildContent(localDialog, index, composer);
            default:
                return MenuSettingDialogUI.buildSettingView(localDialog, index, composer);
        }
    }
}
