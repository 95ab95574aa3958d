/*
 * Supplies a value on demand as a Kotlin Function0 whose result is fixed by the integer kind given
 * at construction. invoke switches on kind: some branches build a fresh object on every call (an
 * empty snapshot state list or map, an ArrayList or a BaseRotateDialog), others return a shared
 * value such as the boxed Integer 2, Unit.INSTANCE or ClassDiscriminatorModeSerializer.VALUE. The
 * class keeps no state beyond kind, so one supplier can be invoked any number of times.
 */
package app.serialization;

import androidx.compose.runtime.SnapshotStateKt;

import com.teltavik.helper.component.AutoStyleCodeUI;
import com.teltavik.helper.component.BookDescActivity;
import com.teltavik.helper.component.BookGroupActivity;
import com.teltavik.helper.component.BookGroupDetailActivity;
import com.teltavik.helper.component.BookLibraryActivity;
import com.teltavik.helper.component.BookSearchActivity;
import com.teltavik.helper.component.BuyComposeActivity;
import com.teltavik.helper.component.BuyInfoBoListActivity;
import com.teltavik.helper.component.BuyInfoCoListActivity;
import com.teltavik.helper.foundation.BaseRotateDialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    /**
     * Branch selector read on each invoke; it is final, so one supplier always takes the same
     * branch.
     */
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 have explicit cases and any other value, negative or above 28, falls to
        // default. For example, new ValueSupplier(5).invoke() returns a new empty state map, while
        // kind 10 returns the boxed Integer 2.
        switch (kind) {
            case 0:
                // Returns whatever the static field ClassDiscriminatorModeSerializer.VALUE holds
                // at call time, the same reference on each call while that field is unchanged.
                return ClassDiscriminatorModeSerializer.VALUE;
            case 1:
                {
                    int stability = AutoStyleCodeUI.stability;
                    // A new empty snapshot state list on every call, so separate calls never share
                    // a list, and Compose readers of it recompose when items are added or removed.
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 2:
                {
                    int stability = BookDescActivity.stability;
                    // Builds a new BaseRotateDialog on each call; nothing here caches or reuses a
                    // dialog.
                    return new BaseRotateDialog();
                }
            case 3:
                {
                    int stability = BookDescActivity.stability;
                    // A plain ArrayList rather than a state list, so Compose does not observe
                    // changes made to it.
                    return new ArrayList<>();
                }
            case 4:
                {
                    int stability = BookGroupActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 5:
                {
                    int stability = BookGroupActivity.stability;
                    // The only branch that yields a snapshot state map; it starts empty.
                    return SnapshotStateKt.mutableStateMapOf();
                }
            case 6:
                {
                    int stability = BookGroupActivity.stability;
                    return new BaseRotateDialog();
                }
            case 7:
                {
                    int stability = BookGroupDetailActivity.stability;
                    return new BaseRotateDialog();
                }
            case 8:
                {
                    int stability = BookLibraryActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 9:
                {
                    int stability = BookLibraryActivity.stability;
                    return new BaseRotateDialog();
                }
            case 10:
                {
                    int stability = BookLibraryActivity.stability;
                    // The int 2 is autoboxed to Integer because invoke returns Object; kinds 21
                    // and 25 return the same value.
                    return 2;
                }
            case 11:
                {
                    int stability = BookLibraryActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 12:
                {
                    int stability = BookSearchActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 13:
                {
                    int stability = BookSearchActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 14:
                {
                    int stability = BookSearchActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 15:
                {
                    int stability = BookSearchActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 16:
                {
                    int stability = BookSearchActivity.stability;
                    return new BaseRotateDialog();
                }
            case 17:
                {
                    int stability = BuyComposeActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 18:
                {
                    int stability = BuyComposeActivity.stability;
                    return new BaseRotateDialog();
                }
            case 19:
                return SnapshotStateKt.mutableStateListOf();
            case 20:
                // Kinds 20, 27 and 28 and the default branch all return Unit.INSTANCE, Kotlin's
                // single Unit value.
                return Unit.INSTANCE;
            case 21:
                {
                    int stability = BuyInfoBoListActivity.stability;
                    return 2;
                }
            case 22:
                {
                    int stability = BuyInfoBoListActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 23:
                {
                    int stability = BuyInfoBoListActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 24:
                {
                    int stability = BuyInfoCoListActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 25:
                {
                    int stability = BuyInfoCoListActivity.stability;
                    return 2;
                }
            case 26:
                {
                    int stability = BuyInfoCoListActivity.stability;
                    return SnapshotStateKt.mutableStateListOf();
                }
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 28 lands here and gets Unit.INSTANCE rather than an
                // exception.
                return Unit.INSTANCE;
        }
    }
}
