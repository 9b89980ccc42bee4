/*
 * Downloads the current predictions feed as XML over HTTP and turns it into a list of Suggestion
 * records. getSuggestions builds the URL from the device's default time zone, opens the stream
 * through getInputStream and walks the document with a pull parser. A PredictionService start tag
 * begins a new record, known child tags fill it through setters, and the matching end tag appends
 * it. Besides teams, odds and predictions, it copies the match date text, a parsed Date and the
 * live-state strings. The call makes a blocking network request, reports failures by printing the
 * stack trace, and returns either the full list or an empty one.
 */
package com.solmetia.tech.bettips.utils;

import com.solmetia.tech.bettips.dto.Suggestion;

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

public class SuggestionParser {
    private static String text;
    /**
     * The time zone name goes directly after timezone= without URL encoding.
     */
    static final String predictionsURI = "http://feeds.example/bettipsternew/getPredictionsFeed.php?timezone=";

    public static void main() {

    }

    public static ArrayList<Suggestion> getSuggestions() {

        // Stays empty unless the whole feed has been parsed
        ArrayList<Suggestion> result = new ArrayList<Suggestion>();
        // Created on the START_DOCUMENT event, which getEventType reports first for a freshly set
        // input, so it exists before any end tag is handled.
        ArrayList<Suggestion> suggestions = null;
        // The record being filled. A field tag that comes before the first PredictionService tag
        // finds it null, and the resulting NullPointerException ends parsing with the empty
        // result.
        Suggestion suggestion = null;
        InputStream stream = null;

        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            XmlPullParser parser = parserFactory.newPullParser();
            // Slashes become dashes, so America/New_York is sent as America-New_York. A default
            // zone of GMT is sent as europe-athens instead.
            String timeZoneId = TimeZone.getDefault().getID().replace("/", "-");
            stream = getInputStream(predictionsURI + ("GMT".equals(timeZoneId) ? "europe-athens" : timeZoneId));
            parser.setInput(stream, "UTF-8");

            int eventType = parser.getEventType();

            String dateText;
            // Each pass handles one event and then calls next(). Unknown tags fall through every
            // branch and are ignored, and names match without regard to case.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        suggestions = new ArrayList<Suggestion>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();


                        if (name.equalsIgnoreCase("PredictionService")) {
                            suggestion = new Suggestion();
                        } else if (name.equalsIgnoreCase("teamA")) {
                            suggestion.setTeamA(parser.nextText());

                        } else if (name.equalsIgnoreCase("teamB")) {
                            suggestion.setTeamB(parser.nextText());

                        } else if (name.equalsIgnoreCase("odds")) {
                            suggestion.setOdd(parser.nextText());

                        } else if (name.equalsIgnoreCase("matchDate")) {
                            // Stored as text exactly as received. The separate matchDateTime
                            // element below supplies the Date.
                            suggestion.setMatchDate(parser.nextText());

                        } else if (name.equalsIgnoreCase("matchDateTime")) {

                            // The pattern has no zone, so the device's default time zone applies.
                            // A mismatched or missing text is caught here, which leaves
                            // matchDateTime null and lets parsing continue.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            try {
                                dateText = parser.nextText();

                                suggestion.setMatchDateTime(dateFormat.parse(dateText));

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

                        } else if (name.equalsIgnoreCase("isLive")) {
                            // The live-state values are copied as raw strings without any check,
                            // so whatever text the feed sends reaches the getters.
                            suggestion.setIsLive(parser.nextText());

                        } else if (name.equalsIgnoreCase("hasFinished")) {
                            suggestion.setHasFinished(parser.nextText());

                        }else if (name.equalsIgnoreCase("isHalfTime")) {
                            suggestion.setIsHalfTime(parser.nextText());

                        }else if (name.equalsIgnoreCase("willStart")) {
                            suggestion.setWillStart(parser.nextText());

                        }else if(name.equalsIgnoreCase("minute")){
                                 // nextText leaves the parser on this element's end tag, so the
                                 // following next() skips past it and only record end tags reach
                                 // the END_TAG case.
                                 suggestion.setMinute(parser.nextText());

                        } else if (name.equalsIgnoreCase("flag")) {
                            try {
                                String flagName = parser.nextText();
                                if (flagName != null && flagName != ("league.png")) {
                                    flagName.contains("png");
                                }
                            } catch (Exception e) {

                            }


                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase("PredictionService")) {
                            if (suggestion != null) {
                                // A record is appended only when its end tag is reached, so a
                                // record cut off by a read error never enters the list.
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
        // A read that waits longer than 10 seconds or a connect that takes longer than 15 seconds
        // fails with an IOException subclass, which getSuggestions catches.
        connection.setReadTimeout(10000 /* milliseconds */);
        connection.setConnectTimeout(15000 /* milliseconds */);
        connection.setRequestMethod("GET");

        // connect() issues the GET. For an HTTP error status, getInputStream throws IOException
        // rather than returning the error body.
        connection.setDoInput(true);
        // Starts the query

        connection.connect();
        // Neither the connection nor the stream is closed here; the caller closes the stream.
        return connection.getInputStream();

    }

    /**
     * Joins the stream's lines with no separators, decoding with the platform default charset. If
     * a read fails, it returns the text gathered before the failure.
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
