// Stand-in for Facebook's facebook-applinks library (not served by the registry): only the members
// the app calls. A deferred app link needs Facebook's attribution server, which this host has no
// way to reach, so the fetch reports that no link was found (null), as the library does when the
// install came without one.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private Uri targetUri;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, String applicationId, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }
}
