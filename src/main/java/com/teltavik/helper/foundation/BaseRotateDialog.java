/*
 * Shows a no-title dialog fragment whose layout holds a circular progress bar spun endlessly. show
 * adds the fragment and sets shown, onDismiss clears it, and both dismiss methods act only while
 * shown or added, so repeated show or dismiss calls are ignored. restoredOrNew lets a recreated
 * screen reuse the restored instance. An optional ARG_KEY_STATUSBAR argument chooses between a
 * hidden status bar and dark status-bar icons.
 */
package com.teltavik.helper.foundation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.DialogShowListener;

import com.easy.view.CircularProgressBar;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.helper.R;

public class BaseRotateDialog extends DialogFragment {
    /**
     * Set when the add transaction is committed. Because commitAllowingStateLoss runs later,
     * isAdded can still be false just after show, and this flag stops a second show from adding
     * the fragment twice.
     */
    public boolean shown = false;
    public boolean statusBarHidden;

    /**
     * The dialog that a recreated screen's fragment manager restored under tag, else a new one, so
     * the screen's later dismiss reaches the dialog that is showing.
     */
    public static BaseRotateDialog restoredOrNew(@NonNull FragmentManager manager, @NonNull String tag) {
        Object restored = manager.findFragmentByTag(tag);
        return restored instanceof BaseRotateDialog ? (BaseRotateDialog) restored : new BaseRotateDialog();
    }

    @Override
    public final void dismiss() {
        // An instance that was never shown and is not added skips the base dismiss entirely.
        if (shown || isAdded()) {
            super.dismiss();
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        if (shown || isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = R.style.noTitleWindowTheme;
        setStyle(STYLE_NO_TITLE, style);
    }

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // A DialogShowListener for this fragment becomes the dialog's show listener here;
        // onViewCreated sets a new one in its place when the dialog has a window.
        DialogShowListener showListener = new DialogShowListener(BaseRotateDialog.this);
        dlg.setOnShowListener(showListener);
        return dlg;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_rotate_view, container, false);
        return v;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared after the base handling so a later show can add the fragment again.
        shown = false;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, statusBarHidden keeps its previous value, which is false for a
            // new instance.
            statusBarHidden = getArguments().getBoolean("ARG_KEY_STATUSBAR", false);
        }
        if (statusBarHidden) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus, so key input
            // goes to the window behind it.
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            DialogShowListener showListener = new DialogShowListener(BaseRotateDialog.this);
            getDialog().setOnShowListener(showListener);
        }

        // Start rotating progress bar.
        View pg = (CircularProgressBar) view.findViewById(R.id.circle_bar);
        if (pg != null) {
            // The bar makes one full turn about its own centre every 600 ms and repeats without
            // end; the linear interpolator keeps the speed constant.
            Animation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(600);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            pg.startAnimation(rotateAnimation);
        }
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!shown && !isAdded()) {
            try {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                // Allowing state loss means a show after the state is saved does not throw, though
                // that add may not survive a restore. Exceptions are printed and swallowed, which
                // leaves shown false.
                ft.commitAllowingStateLoss();
                shown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
