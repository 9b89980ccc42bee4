/*
 * Holds one past match prediction from the history feed as plain fields behind getters and
 * setters: the three predictions, the matching apodoseis values, the score and the odds.
 * SuggestionHistoryParser creates it with the no-argument constructor and fills it through setters
 * as elements are read, so any field the feed omits stays null. Unlike Suggestion, it keeps the
 * match time only as a parsed Date and has no live-state fields.
 */
package com.solmetia.tech.bettips.dto;

import android.graphics.Bitmap;

import java.util.Date;

public class SuggestionHistory {

    private String league;
    /**
     * SuggestionHistoryParser never sets this, so it is filled only through the constructor or
     * setFlag.
     */
    private Bitmap flag;
    /**
     * Null when the feed's matchDateTime text is missing or fails to parse.
     */
    private Date matchDate;
    private String teamA;
    private String teamB;
    private String predictionGoal;
    private String predictionOver;
    private String predictionSpot;
    private String score;
    /**
     * Filled from the odds element, but the constructor does not take it, so it stays null for
     * instances built that way.
     */
    private String odd;
    private String apodoseisSpot;
    private String apodoseisGoal;
    private String apodoseisOver;

    public SuggestionHistory() {
    }

    /**
     * The argument order differs from the field order: the three apodoseis values come first and
     * teamA and teamB come last. Because most parameters are strings, swapped arguments still
     * compile.
     */
    public SuggestionHistory(String apodoseisGoal, String apodoseisOver, String apodoseisSpot, String league, Date matchDate,Bitmap flag, String predictionGoal, String predictionOver, String predictionSpot, String score, String teamA, String teamB) {
        this.apodoseisGoal = apodoseisGoal;
        this.apodoseisOver = apodoseisOver;
        this.apodoseisSpot= apodoseisSpot;
        this.league = league;
        this.matchDate = matchDate;
        this.flag = flag;
        this.predictionGoal = predictionGoal;
        this.predictionOver = predictionOver;
        this.predictionSpot = predictionSpot;
        this.score = score;
        this.teamA = teamA;
        this.teamB = teamB;
    }

    public String getApodoseisGoal(){
        return apodoseisGoal;
    }

    public void setApodoseisGoal(String apodoseisGoal){
        this.apodoseisGoal=apodoseisGoal;
    }

    public String getApodoseisOver(){
        return apodoseisOver;
    }

    public void setApodoseisOver(String apodoseisOver){
        this.apodoseisOver=apodoseisOver;
    }

    public String getApodoseisSpot(){
        return apodoseisSpot;
    }

    public void setApodoseisSpot(String apodoseisSpot){
        this.apodoseisSpot=apodoseisSpot;
    }




    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public Date getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(Date matchDate) {
        this.matchDate = matchDate;
    }

    public Bitmap getFlag() {
        return flag;
    }

    public void setFlag(Bitmap flag) {
        this.flag = flag;
    }

    public String getPredictionGoal() {
        return predictionGoal;
    }

    public void setPredictionGoal(String predictionGoal) {
        this.predictionGoal = predictionGoal;
    }

    public String getPredictionOver() {
        return predictionOver;
    }

    public void setPredictionOver(String predictionOver) {
        this.predictionOver = predictionOver;
    }

    public String getPredictionSpot() {
        return predictionSpot;
    }

    public void setPredictionSpot(String predictionSpot) {
        this.predictionSpot = predictionSpot;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTeamA() {
        return teamA;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }


}
