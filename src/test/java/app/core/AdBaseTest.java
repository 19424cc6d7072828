/*
 * Checks through Robolectric what AdBase records through the stats broadcast. After setFlags, the
 * one-argument logEvent stores the event followed by a flags entry. The form with an action stores
 * a single entry holding both, with no flags entry.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calldorado.analytics.CalldoradoStatsReceiver;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBaseTest {

    @Test
    public void onlyThePlainEventSendsTheFlags() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdBase ad = new BannerAd2(new AdUnit("/1/banner"));
        ad.setFlags(true, false, true, false);
        ad.logEvent(app, "impression");
        ad.logEvent(app, "click", "open");
        // The broadcasts wait on the main looper. Idling it delivers them, so onReceive stores the
        // entries before getStats reads them.
        shadowOf(Looper.getMainLooper()).idle();
        JSONArray stats = CalldoradoStatsReceiver.getStats(app);
        // Three entries in order: impression, its flags, then click with open.
        assertEquals(3, stats.length());
        assertEquals("impression", stats.getJSONObject(0).getString("event"));
        assertEquals("[true,false,true,false]", stats.getJSONObject(1).getJSONArray("flags").toString());
        assertEquals("click", stats.getJSONObject(2).getString("event"));
        assertEquals("open", stats.getJSONObject(2).getString("action"));
    }
}
