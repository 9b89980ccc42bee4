/*
 * Builds a scrolling text view, then on a background thread fetches the live suggestions and the
 * prediction history through the two parser classes and formats each item as one line, live items
 * first. It bumps the matching call counter on the shared DataHolder singleton after each fetch,
 * whether or not the fetch returned any items. The finished text is posted back to the UI thread,
 * so the screen stays empty until both fetches are done.
 */
package com.solmetia.tech.bettips;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmetia.tech.bettips.dto.Suggestion;
import com.solmetia.tech.bettips.dto.SuggestionHistory;
import com.solmetia.tech.bettips.utils.Converter;
import com.solmetia.tech.bettips.utils.DataHolder;
import com.solmetia.tech.bettips.utils.SuggestionHistoryParser;
import com.solmetia.tech.bettips.utils.SuggestionParser;

import java.math.BigDecimal;

/**
 * Launcher activity: downloads both feeds off the UI thread and shows one line per item, live
 * predictions first, then history.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView text = new TextView(this);
        // Phone finds this view with findViewById(android.R.id.text1), so changing the id breaks
        // the screen reading in the tests.
        text.setId(android.R.id.text1);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);

        // The parsers fetch over HTTP, which Android refuses on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataHolder holder = DataHolder.getInstance();
                final StringBuilder lines = new StringBuilder();
                for (Suggestion suggestion : SuggestionParser.getSuggestions()) {
                    lines.append(line(suggestion.getLeague(), suggestion.getTeamA(), suggestion.getTeamB(), suggestion.getMatchDate(),
                            suggestion.getPredictionGoal(), suggestion.getPredictionOver(), suggestion.getPredictionSpot(), suggestion.getScore(), suggestion.getOdd()));
                }
                // Incremented even when the parser returns an empty list, for example when no
                // server answers.
                holder.setPredictionsCalls(holder.getPredictionsCalls() + 1);
                for (SuggestionHistory history : SuggestionHistoryParser.getPredictions()) {
                    lines.append(line(history.getLeague(), history.getTeamA(), history.getTeamB(), history.getMatchDate(),
                            history.getPredictionGoal(), history.getPredictionOver(), history.getPredictionSpot(), history.getScore(), history.getOdd()));
                }
                holder.setHistoryCalls(holder.getHistoryCalls() + 1);
                // A TextView may only be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        text.setText(lines);
                    }
                });
            }
        }).start();
    }

    /**
     * One item's line; odds that are missing or not a number leave out the fraction and moneyline.
     */
    private static String line(String league, String teamA, String teamB, Object matchDate, String predictionGoal,
                               String predictionOver, String predictionSpot, String score, String odd) {
        // Concatenation prints absent fields as "null", giving "Serie A Roma - Lazio null null
        // null null null -" for an item with only league, teams and odds.
        String line = league + " " + teamA + " - " + teamB + " " + matchDate + " " + predictionGoal + " "
                + predictionOver + " " + predictionSpot + " " + score + " " + odd;
        try {
            // new BigDecimal throws NullPointerException for null and NumberFormatException for
            // text like "-", and both are caught below; "2.10" goes on to give " 11/10 +110.00"
            // and "3" gives " 2/1 +200".
            BigDecimal dec = new BigDecimal(odd);
            int[] fraction = new Converter().toFractionPos(dec);
            line += " " + fraction[0] + "/" + fraction[1] + " " + Converter.toMoneyLine(dec);
        } catch (RuntimeException e) {
            // missing or not a number: the rest of the line stands
        }
        // Each line ends in a newline, the last one included.
        return line + "\n";
    }
}
