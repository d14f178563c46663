/*
 * Robolectric tests check that each generated R id maps back to a resource of the same type and
 * name, that launching the app's launcher activity shows a JavaScript-enabled WebView loading the
 * bundled index page under a no-action-bar theme, and that view intents resolve to MainActivity
 * only for the app's own scheme.
 */
package com.ixdaza.app;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String name = app.getResources().getResourceName(field.getInt(null));
                // getResourceName gives package:type/entry, and dots in style names become
                // underscores in R fields, so AppTheme.NoActionBar matches AppTheme_NoActionBar.
                assertEquals(type.getSimpleName() + "/" + field.getName(), name.split(":")[1].replace('.', '_'));
            }
        }
    }

    @Test
    public void launchShowsTheBundledWebApp() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(R.style.AppTheme_NoActionBar, activity.getThemeResId());
        assertNull(activity.getActionBar());
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/public/index.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws if index.html is missing from the bundle, which fails the test.
        activity.getAssets().open("public/index.html").close();
    }

    @Test
    public void deepLinkResolvesOnlyTheAppScheme() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.ixdaza.app://home"));
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setData(Uri.parse("other://home"));
        // resolveActivity returns null when no manifest filter accepts the other scheme.
        assertNull(app.getPackageManager().resolveActivity(link, 0));
    }
}
