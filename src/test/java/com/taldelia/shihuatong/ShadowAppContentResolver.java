package com.taldelia.shihuatong;

import android.content.ContentResolver;
import android.content.UriPermission;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Robolectric registers no URI-grants service, so ContentResolver.getOutgoingPersistedUriPermissions throws; the
 * statistics SDK (StatService, started by MainActivity) asks for it on a background thread while reading its device
 * id, and the crash reporter then ends the JVM. An app that granted nothing gets an empty list.
 */
@Implements(ContentResolver.class)
public class ShadowAppContentResolver extends ShadowContentResolver {
    @Implementation
    protected List<UriPermission> getOutgoingPersistedUriPermissions() {
        // The empty list is immutable, so a caller that adds to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }
}
