package com.cyravio.busdrivingschool.Flowactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyravio.busdrivingschool.Activity.BusDSDashActivity;
import com.cyravio.busdrivingschool.BusDSWait;
import com.cyravio.busdrivingschool.Utility.ViewAdMob_BusDS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class BusDS_SplashActivityTest {
    static final String VALID_CAMPAIGN = "123e4567-e89b-12d3-a456-426614174000_spring";

    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void bannersOn() {
        ViewAdMob_BusDS.UNITY_IS_VISIBLE_BUS = true;
    }

    @After
    public void clearSetting() {
        System.clearProperty("adjust.campaign");
    }

    private String routeOf(String link, String attribution, String campaign) throws InterruptedException {
        app.getSharedPreferences(BusDS_AppUtils.BusDSchool_PREF_SETTINGS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        BusDS_AppUtils.saveBusDSchool_SecondOpen(app, true);
        BusDS_AppUtils.saveBusDSchool_link(app, link);
        BusDS_AppUtils.saveBusDSchool_AdjustAttribute(app, attribution);
        BusDS_AppUtils.saveBusDSchool_Campaign(app, campaign);
        Robolectric.setupActivity(BusDS_SplashActivity.class);
        return BusDSWait.nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void laterLaunchDecidesAtOnceFromStoredValues() throws InterruptedException {
        assertEquals(BusDSDashActivity.class.getName(), routeOf("", "", ""));
        assertEquals(BusDSDashActivity.class.getName(), routeOf("", "network:Campaign", "summer_" + VALID_CAMPAIGN));
        assertTrue(ViewAdMob_BusDS.UNITY_IS_VISIBLE_BUS);

        assertEquals(BusDS_PlusActivity.class.getName(), routeOf("", "network:Campaign", VALID_CAMPAIGN));
        assertFalse(ViewAdMob_BusDS.UNITY_IS_VISIBLE_BUS);
        assertEquals(BusDS_PlusActivity.class.getName(), routeOf("app://level", "", ""));
    }

    @Test
    public void firstLaunchWithCampaignReachesPlusScreenWithItsLink() throws Exception {
        System.setProperty("adjust.campaign", VALID_CAMPAIGN);
        Robolectric.setupActivity(BusDS_SplashActivity.class);

        assertEquals(BusDS_PlusActivity.class.getName(), BusDSWait.nextStartedActivity().getComponent().getClassName());
        assertTrue(BusDS_AppUtils.isBusDSchool_SecondOpen(app));
        String clickId = BusDS_AppUtils.getBusDSchool_ClickId(app);
        assertTrue(clickId, clickId.matches("[0-9a-f]{32}"));
        String link = BusDS_AppUtils.myBusDSchool_Link(app);
        assertTrue(link, link.contains("naming=" + URLEncoder.encode(VALID_CAMPAIGN, "utf-8") + "&"));
        assertTrue(link, link.contains("&click_id=" + clickId + "&"));
        assertTrue(link, link.contains("&adjust_attribution=" + URLEncoder.encode("network:Campaign campaign:" + VALID_CAMPAIGN, "utf-8") + "&"));
    }

    @Test
    public void firstLaunchOrganicReachesDashboard() throws InterruptedException {
        Robolectric.setupActivity(BusDS_SplashActivity.class);

        assertEquals(BusDSDashActivity.class.getName(), BusDSWait.nextStartedActivity().getComponent().getClassName());
        assertEquals("network:Organic campaign:", BusDS_AppUtils.getBusDSchool_AdjustAttribute(app));
    }
}
