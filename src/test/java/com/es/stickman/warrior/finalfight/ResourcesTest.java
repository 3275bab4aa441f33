/*
 * Robolectric tests that check the app's generated resource ids against the packaged resources
 * under SDK 34. They confirm that every generated id resolves back to its own name, and that the
 * manifest points at the expected label, icon, banner and full-screen theme. They also check that
 * the Play Games and Chartboost string values follow a "ph" plus id-offset pattern.
 */
package com.es.stickman.warrior.finalfight;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class ResourcesTest {
    static final String PACKAGE = "com.es.stickman.warrior.finalfight";
    final Application app = RuntimeEnvironment.getApplication();
    final Resources res = app.getResources();

    @Test
    public void everyIdResolves() throws Exception {
        // Each nested class of both R classes is a resource type, and each public int field in it
        // must resolve to "package:type/name", so an id that maps to another entry fails.
        for (Class<?> r : new Class<?>[] {R.class, com.es.stickman.warrior.finalfight.resources.R.class})
            for (Class<?> type : r.getClasses())
                for (Field field : type.getFields())
                    assertEquals(PACKAGE + ":" + type.getSimpleName() + "/" + field.getName(),
                            res.getResourceName(field.getInt(null)));
    }

    @Test
    public void launchIdentity() {
        var info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals("Game", res.getString(info.labelRes));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        var window = app.obtainStyledAttributes(info.theme,
                new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
        // Styled attributes are resolved through the theme's parents, so both window flags may
        // come from an inherited style.
        assertTrue(window.getBoolean(0, false) && window.getBoolean(1, false));
    }

    @Test
    public void playServicesSettings() throws Exception {
        var meta = app.getPackageManager().getApplicationInfo(PACKAGE, PackageManager.GET_META_DATA).metaData;
        assertEquals(1, meta.getInt("com.google.android.gms.version"));
        assertEquals(1, res.getInteger(R.integer.google_play_services_version));
        assertEquals("ph0", meta.getString("com.google.android.gms.games.APP_ID"));
        for (Field field : R.string.class.getFields())
            if (field.getName().matches("app_id|achievement_.*|leaderboard_kill_board"))
                assertEquals("ph" + (field.getInt(null) - R.string.app_id), res.getString(field.getInt(null)));
    }

    @Test
    public void chartboostSettingsByName() throws Exception {
        for (String name : new String[] {"chartboost_unity_app_id", "chartboost_unity_app_signature",
                "chartboost_unity_impressions_use_activities"}) {
            int id = res.getIdentifier(name, "string", PACKAGE);
            assertEquals(R.string.class.getField(name).getInt(null), id);
            // The "activities" entry must read "false", while the other two follow the same
            // id-offset pattern as the Play Games strings.
            assertEquals(name.endsWith("activities") ? "false" : "ph" + (id - R.string.app_id), res.getString(id));
        }
        // getIdentifier returns 0 for a name with no matching resource.
        assertEquals(0, res.getIdentifier("chartboost_unity_missing", "string", PACKAGE));
    }

    @Test
    public void adCrossingButtonLoads() {
        assertEquals("adcrossingbtn", res.getResourceEntryName(R.drawable.adcrossingbtn));
        assertTrue(app.getDrawable(R.drawable.adcrossingbtn) instanceof BitmapDrawable);
    }
}
