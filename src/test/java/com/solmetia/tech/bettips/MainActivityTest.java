/*
 * Each test launches the app through Phone.screen against a feed folder and compares the screen's
 * whole text. The first test also checks that each DataHolder counter rose by exactly one.
 */
package com.solmetia.tech.bettips;

import static org.junit.Assert.assertEquals;

import com.solmetia.tech.bettips.utils.DataHolder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Captured at construction so restore can put back whatever zone the JVM had.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // Phone.screen leaves these properties set, so clearing them keeps later tests from
        // routing through a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void showsEachItemWithItsOddsConvertedAndCountsTheCalls() throws Exception {
        // Date.toString prints in the default zone, so UTC fixes the history date text expected
        // below.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DataHolder holder = DataHolder.getInstance();
        // DataHolder is a singleton shared across tests, so only the change in each counter is
        // checked.
        int predictionsCalls = holder.getPredictionsCalls();
        int historyCalls = holder.getHistoryCalls();
        // Live lines come before history lines; "1.60" shows a decimal below 2 turning into 3/5
        // and -167.
        assertEquals("Premier League Arsenal - Chelsea 12/12 15:00 GG O2.5 1 1-0 2.10 11/10 +110.00\n"
                        + "Serie A Roma - Lazio 12/12 19:45 NG U2.5 X - 3 2/1 +200\n"
                        + "La Liga Sevilla - Valencia Fri Dec 11 20:00:00 UTC 2026 GG O2.5 1 2-1 2.25 5/4 +125.00\n"
                        + "Bundesliga Mainz - Freiburg Sat Jul 11 19:30:00 UTC 2026 NG U2.5 X2 0-0 1.60 3/5 -167\n",
                Phone.screen(Paths.get("src/test/resources/feed")).toString());
        assertEquals(predictionsCalls + 1, holder.getPredictionsCalls());
        assertEquals(historyCalls + 1, holder.getHistoryCalls());
    }

    @Test
    public void oddsThatAreNotANumberLeaveTheRestOfTheLine() throws Exception {
        // The temporary folder becomes the served feed, with files named after the requested .php
        // path.
        Path feed = folder.getRoot().toPath();
        Files.writeString(feed.resolve("getPredictionsFeed.xml"),
                "<feed><PredictionService><league>Serie A</league><teamA>Roma</teamA><teamB>Lazio</teamB><odds>-</odds></PredictionService></feed>");
        // An empty history feed leaves exactly one line on the screen.
        Files.writeString(feed.resolve("getPredictionsFeedHistory.xml"), "<feed/>");
        assertEquals("Serie A Roma - Lazio null null null null null -\n", Phone.screen(feed).toString());
    }
}
