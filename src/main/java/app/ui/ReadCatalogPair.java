/*
 * Keeps the reading activity and its catalog dialog together so the two can be passed on as one
 * object.
 */
package app.ui;

import com.teltavik.helper.component.CatalogComposeDialogUI;
import com.teltavik.helper.component.ReadAppActivity;

// Holds the reading activity together with its catalog dialog.
public final class ReadCatalogPair {
    public final ReadAppActivity activity;
    public final CatalogComposeDialogUI catalogDialog;

    public ReadCatalogPair(ReadAppActivity activity, CatalogComposeDialogUI catalogDialog) {
        this.activity = activity;
        this.catalogDialog = catalogDialog;
    }
}
