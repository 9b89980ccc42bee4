/*
 * Stand-in for the feed server at http://feeds.example/bettipsternew/, which can't be had here.
 * It serves one folder on a free loopback port: getPredictionsFeed.php answers with the folder's
 * getPredictionsFeed.xml, getPredictionsFeedHistory.php with getPredictionsFeedHistory.xml, and
 * anything else gets 404. The files hold each matchDateTime in UTC; every <matchDateTime> is
 * written in the zone that ?timezone= names ('-' read back as '/', case ignored), and a zone it
 * can't find gets 400. The app reaches it through the JVM's http.proxyHost and http.proxyPort,
 * so the request carries the whole feed address.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedServer {

    private static final Pattern FEED = Pattern.compile(".*/(getPredictionsFeed(History)?)\\.php");
    private static final Pattern TIMEZONE = Pattern.compile("(?:^|&)timezone=([^&]*)");
    private static final Pattern MATCH_DATE_TIME = Pattern.compile("<matchDateTime>([^<]*)</matchDateTime>");
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** Starts serving folder on a free loopback port; the caller stops the server it gets. */
    public static HttpServer start(Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        URI uri = exchange.getRequestURI();
        Matcher feed = FEED.matcher(uri.getPath());
        ZoneId zone = zone(uri.getQuery());
        if (!feed.matches()) {
            exchange.sendResponseHeaders(404, -1);
        } else if (zone == null) {
            exchange.sendResponseHeaders(400, -1);
        } else {
            String xml = Files.readString(folder.resolve(feed.group(1) + ".xml"));
            byte[] body = MATCH_DATE_TIME.matcher(xml).replaceAll(date -> Matcher.quoteReplacement(
                    "<matchDateTime>" + inZone(date.group(1), zone) + "</matchDateTime>")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The zone whose id, with '/' sent as '-', equals the query's timezone ignoring case, or null. */
    private static ZoneId zone(String query) {
        Matcher timezone = TIMEZONE.matcher(query == null ? "" : query);
        if (!timezone.find()) {
            return null;
        }
        return ZoneId.getAvailableZoneIds().stream()
                .filter(id -> id.replace('/', '-').equalsIgnoreCase(timezone.group(1)))
                .findFirst().map(ZoneId::of).orElse(null);
    }

    /** A UTC date time written in zone; text that isn't one passes unchanged. */
    private static String inZone(String utc, ZoneId zone) {
        try {
            return LocalDateTime.parse(utc, FORMAT).atOffset(ZoneOffset.UTC).atZoneSameInstant(zone).format(FORMAT);
        } catch (DateTimeParseException e) {
            return utc;
        }
    }
}
