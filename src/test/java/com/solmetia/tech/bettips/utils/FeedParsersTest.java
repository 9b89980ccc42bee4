/*
 * Serves a temporary folder from one FeedServer for the whole class and routes the JVM's HTTP
 * through it with the proxy properties. Before each test the two fixture feeds are copied in and
 * the default zone is set away from UTC. The tests check every parsed field of both feeds, then
 * the error paths. The static server, the proxy properties and the default zone are shared state
 * that each test must leave as it found them.
 */
package com.solmetia.tech.bettips.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmetia.tech.bettips.dto.Suggestion;
import com.solmetia.tech.bettips.dto.SuggestionHistory;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class FeedParsersTest {

    /**
     * A class rule, so the folder outlives every test and matches the lifetime of the static
     * server that serves it.
     */
    @ClassRule
    public static final TemporaryFolder FEED = new TemporaryFolder();
    private static HttpServer server;
    private final TimeZone zone = TimeZone.getDefault();

    @BeforeClass
    public static void startFeedServer() throws IOException {
        server = FeedServer.start(FEED.getRoot().toPath());
        // With these set, the parsers' requests reach the loopback server whatever host their URL
        // names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopFeedServer() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Before
    public void copyFeeds() throws IOException {
        for (String name : new String[]{"getPredictionsFeed.xml", "getPredictionsFeedHistory.xml"}) {
            // REPLACE_EXISTING is needed because errorPaths overwrites getPredictionsFeed.xml, and
            // each test must start from the fixtures.
            Files.copy(Paths.get("src/test/resources/feed", name), FEED.getRoot().toPath().resolve(name), StandardCopyOption.REPLACE_EXISTING);
        }
        // Under a zone other than UTC, the asserted instants cannot pass just because the JVM runs
        // in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * String.join prints null fields as "null", and the date is compared as an Instant so the text
     * does not depend on the default zone.
     */
    private static String fields(Suggestion s) {
        return String.join("|", s.getTeamA(), s.getTeamB(), s.getOdd(), s.getMatchDate(), s.getPredictionGoal(), s.getPredictionOver(),
                s.getPredictionSpot(), s.getScore(), s.getLeague(), s.getIsLive(), s.getHasFinished(), s.getIsHalfTime(), s.getWillStart(),
                s.getMinute()) + "|" + s.getMatchDateTime().toInstant();
    }

    /**
     * Here getMatchDate returns a Date, while Suggestion's getMatchDate is display text and its
     * Date is getMatchDateTime.
     */
    private static String fields(SuggestionHistory h) {
        return String.join("|", h.getTeamA(), h.getTeamB(), h.getOdd(), h.getPredictionGoal(), h.getPredictionOver(), h.getPredictionSpot(),
                h.getScore(), h.getLeague(), h.getApodoseisGoal(), h.getApodoseisOver(), h.getApodoseisSpot()) + "|" + h.getMatchDate().toInstant();
    }

    @Test
    public void readsLivePredictions() {
        ArrayList<Suggestion> suggestions = SuggestionParser.getSuggestions();
        assertEquals(2, suggestions.size());
        // The fields run in the order built by fields: teams, odds, match date text, the three
        // predictions, score, league, then the live, finished, half-time and will-start flags and
        // the minute.
        assertEquals("Arsenal|Chelsea|2.10|12/12 15:00|GG|O2.5|1|1-0|Premier League|1|0|0|0|34|2026-12-12T15:00:00Z", fields(suggestions.get(0)));
        assertEquals("Roma|Lazio|3|12/12 19:45|NG|U2.5|X|-|Serie A|0|1|1|1|0|2026-12-12T19:45:00Z", fields(suggestions.get(1)));
    }

    @Test
    public void readsPredictionHistory() {
        ArrayList<SuggestionHistory> history = SuggestionHistoryParser.getPredictions();
        assertEquals(2, history.size());
        // The three apodoseis values follow the league, before the instant.
        assertEquals("Sevilla|Valencia|2.25|GG|O2.5|1|2-1|La Liga|1.80|1.95|2.25|2026-12-11T20:00:00Z", fields(history.get(0)));
        assertEquals("Mainz|Freiburg|1.60|NG|U2.5|X2|0-0|Bundesliga|2.05|1.70|1.60|2026-07-11T19:30:00Z", fields(history.get(1)));
    }

    @Test
    public void errorPaths() throws IOException {
        // a matchDateTime that doesn't parse leaves only that date null
        Files.writeString(FEED.getRoot().toPath().resolve("getPredictionsFeed.xml"), "<feed>"
                + "<PredictionService><matchDateTime>soon</matchDateTime><teamA>Roma</teamA></PredictionService>"
                + "<PredictionService><matchDateTime>2026-12-12T15:00:00</matchDateTime><teamA>Lazio</teamA></PredictionService></feed>");
        // The bad first item still yields its team, and the following item still parses.
        ArrayList<Suggestion> suggestions = SuggestionParser.getSuggestions();
        assertNull(suggestions.get(0).getMatchDateTime());
        assertEquals("Roma", suggestions.get(0).getTeamA());
        assertEquals(Instant.parse("2026-12-12T15:00:00Z"), suggestions.get(1).getMatchDateTime().toInstant());

        // a device in GMT asks for europe-athens, so the times arrive two hours on in December
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        // readsPredictionHistory read this same item as 20:00Z under New York.
        assertEquals(Instant.parse("2026-12-11T22:00:00Z"), SuggestionHistoryParser.getPredictions().get(0).getMatchDate().toInstant());

        // no server listening gives an empty list
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        // The finally block points the proxy back at the server, so later tests in the class still
        // reach it.
        try {
            assertTrue(SuggestionParser.getSuggestions().isEmpty());
            assertTrue(SuggestionHistoryParser.getPredictions().isEmpty());
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }
}
