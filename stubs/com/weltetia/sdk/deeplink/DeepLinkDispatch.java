// Stand-in for the container's deep-link SDK (com.weltetia.sdk.deeplink.DeepLinkDispatch): opens a
// page of another bundle by its jingdong:// URI. It starts an ACTION_VIEW intent for the URI with
// the bundle and flags; the other bundles are not part of this program, so a URI that no activity
// handles is logged and dropped.
package com.weltetia.sdk.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class DeepLinkDispatch {
    private static final String TAG = "DeepLinkDispatch";

    public static void startActivityDirect(Context context, String uri, Bundle bundle) {
        startActivityDirect(context, uri, bundle, 0);
    }

    public static void startActivityDirect(Context context, String uri, Bundle bundle, int flags) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(flags);
        // A start from a context that is not an activity needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Log.d(TAG, "start " + uri + " flags=0x" + Integer.toHexString(intent.getFlags()) + " extras=" + bundle);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no bundle handles " + uri);
        }
    }
}
