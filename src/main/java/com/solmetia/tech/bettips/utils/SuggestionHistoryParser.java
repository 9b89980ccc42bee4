/*
 * Downloads the prediction history feed as XML over HTTP and turns it into a list of
 * SuggestionHistory records. getPredictions builds the URL from the device's default time zone,
 * opens the stream through getInputStream and walks the document with a pull parser. A
 * PredictionHistoryService start tag begins a new record, known child tags fill it through
 * setters, and the matching end tag appends it. The call makes a blocking network request, reports
 * failures by printing the stack trace, and returns either the full list or an empty one.
 */
package com.solmetia.tech.bettips.utils;

import com.solmetia.tech.bettips.dto.SuggestionHistory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * This class parses information from a server.
 */

public class SuggestionHistoryParser {
    private static String text;
    /**
     * The time zone name is appended directly after timezone= without URL encoding.
     */
    static final String predictionsURI = "http://feeds.example/bettipsternew/getPredictionsFeedHistory.php?timezone=";

    public static void main() {
    }

    public static ArrayList<SuggestionHistory> getPredictions() {
        // Stays empty unless the whole feed has been parsed
        ArrayList<SuggestionHistory> result = new ArrayList<SuggestionHistory>();
        // Created only on the START_DOCUMENT event, which is the first event getEventType reports
        // for a freshly set input.
        ArrayList<SuggestionHistory> suggestions = null;
        // The record being filled. It is not cleared after it is added. A field tag that comes
        // before the first PredictionHistoryService tag finds it null, and the
        // NullPointerException that follows ends parsing with the empty result.
        SuggestionHistory suggestion = null;
        InputStream stream = null;

        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            XmlPullParser parser = parserFactory.newPullParser();
            // For example, Europe/Athens becomes Europe-Athens. A default zone of GMT is sent as
            // europe-athens in lower case, while other IDs keep their case.
            String timeZoneId = TimeZone.getDefault().getID().replace("/", "-");
            stream = getInputStream(predictionsURI + ("GMT".equals(timeZoneId) ? "europe-athens" : timeZoneId));
            parser.setInput(stream, "UTF-8");

            int eventType = parser.getEventType();

            String dateText;
            // Each pass handles the current event and then advances with next(). Tag names are
            // compared without regard to case, and tags not named below are skipped.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        suggestions = new ArrayList<SuggestionHistory>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();


                        if (name.equalsIgnoreCase("PredictionHistoryService")) {
                            suggestion = new SuggestionHistory();
                        } else if (name.equalsIgnoreCase("teamA")) {
                            // nextText returns the element's text and leaves the parser on its end
                            // tag, so the next call to next() moves past that field and the
                            // END_TAG case never sees it.
                            suggestion.setTeamA(parser.nextText());

                        } else if (name.equalsIgnoreCase("teamB")) {
                            suggestion.setTeamB(parser.nextText());

                        } else if (name.equalsIgnoreCase("odds")) {
                            suggestion.setOdd(parser.nextText());

                        } else if (name.equalsIgnoreCase("matchDateTime")) {

                            // The pattern carries no zone, so the text is read in the device's
                            // default time zone. A parse failure is caught here, which leaves
                            // matchDate null while the record is still kept.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            try {
                                dateText = parser.nextText();

                                suggestion.setMatchDate(dateFormat.parse(dateText));

                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                        } else if (name.equalsIgnoreCase("predictionGoal")) {
                            suggestion.setPredictionGoal(parser.nextText());

                        } else if (name.equalsIgnoreCase("predictionOver")) {
                            suggestion.setPredictionOver(parser.nextText());

                        } else if (name.equalsIgnoreCase("predictionSpot")) {
                            suggestion.setPredictionSpot(parser.nextText());

                        } else if (name.equalsIgnoreCase("score")) {
                            suggestion.setScore(parser.nextText());

                        } else if (name.equalsIgnoreCase("league")) {
                            suggestion.setLeague(parser.nextText());

                        } else if (name.equalsIgnoreCase("apodoseisSpot")) {
                            suggestion.setApodoseisSpot(parser.nextText());

                        } else if (name.equalsIgnoreCase("apodoseisGoal")) {
                            suggestion.setApodoseisGoal(parser.nextText());

                        } else if (name.equalsIgnoreCase("apodoseisOver")) {
                            suggestion.setApodoseisOver(parser.nextText());

                        } else if (name.equalsIgnoreCase("flag")) {
                            String flagName = parser.nextText();
                            if (flagName != null && flagName != ("league.png")) {
                                flagName.contains("png");
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase("PredictionHistoryService")) {
                            if (suggestion != null) {
                                // A record is appended only at its end tag, so a record cut short
                                // by a read error is never added.
                                suggestions.add(suggestion);
                            }
                        }
                }
                eventType = parser.next();
            }
            result = suggestions;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }



    private static InputStream getInputStream(String urlStr) throws IOException {

        URL url = new URL(urlStr);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Accept", "application/xml");
        // A read that waits more than 10 seconds or a connect that takes more than 15 seconds
        // raises an IOException subclass, which getPredictions catches.
        connection.setReadTimeout(10000 /* milliseconds */);
        connection.setConnectTimeout(15000 /* milliseconds */);
        connection.setRequestMethod("GET");

        // connect() sends the GET. For an HTTP error status, getInputStream throws IOException
        // instead of returning a body.
        connection.setDoInput(true);
        // Starts the query

        connection.connect();
        // The connection and stream are not closed here; the caller closes the stream.
        return connection.getInputStream();

    }

    /**
     * Joins every line of the stream with the line breaks removed, decoding with the platform
     * default charset. A read error stops the loop and returns whatever was read up to that point.
     */
    private static String inputStreamToString(InputStream is) {
        String line = "";
        StringBuilder total = new StringBuilder();

        // Wraps the stream in a buffered reader to read it line by line
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));

        // Read response until the end
        try {
            while ((line = rd.readLine()) != null) {
                total.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Return full string
        return total.toString();
    }
}
