/*
 * Holds one upcoming or in-play match prediction as mutable fields behind getters and setters,
 * with no logic of its own. SuggestionParser creates each instance with the no-argument
 * constructor and then calls one setter per feed element, so any field whose element is missing
 * stays null. The match time is kept twice: as the raw text in matchDate and as a parsed Date in
 * matchDateTime. The live-state values isLive, hasFinished, isHalfTime, willStart and minute are
 * kept as the feed's strings, not as booleans or numbers.
 */
package com.solmetia.tech.bettips.dto;

import android.graphics.Bitmap;

import java.util.Date;

public class Suggestion {

    private String league;
    /**
     * SuggestionParser never sets this, so it stays null unless a bitmap comes through the
     * constructor or setFlag.
     */
    private Bitmap flag;
    /**
     * Raw text from the feed's matchDate element, kept separately from the parsed matchDateTime,
     * so the two are not guaranteed to agree.
     */
    private String matchDate;
    /**
     * Null when the matchDateTime element is absent or its text does not match the parser's
     * yyyy-MM-dd'T'HH:mm:ss pattern.
     */
    private Date matchDateTime;
    private String teamA;
    private String teamB;
    private String predictionGoal;
    private String predictionOver;
    private String predictionSpot;
    private String score;
    private String odd;
    private String isLive;
    private String hasFinished;
    private String minute;
    private String isHalfTime;
    private String willStart;

    public String getIsHalfTime(){
        return isHalfTime;
    }

    public String getMinute(){
        return minute;
    }

    public void setMinute(String minute){
        this.minute = minute;
    }

    public void setIsHalfTime(String value){
        this.isHalfTime=value;
    }

    public String getWillStart(){
        return this.willStart;
    }

    public void setWillStart(String value){
        this.willStart = value;
    }

    public void setIsLive(String value){
        this.isLive = value;
    }


    public String getIsLive(){
        return this.isLive ;
    }

    public void setHasFinished(String value){
        this.hasFinished = value;
    }

    public String getHasFinished(){
        return this.hasFinished ;
    }



    /**
     * Sets every field except odd and minute, which stay null until their setters are called; the
     * isHalftime argument goes into the isHalfTime field.
     */
    public Suggestion( Bitmap flag, String league, String matchDate, Date matchDateTime, String teamA, String teamB, String predictionGoal, String predictionOver, String predictionSpot, String score,String isLive,String hasFinished,String isHalftime,String willStart) {
        this.flag = flag;
        this.league = league;
        this.matchDate = matchDate;
        this.matchDateTime = matchDateTime;
        this.teamA = teamA;
        this.teamB = teamB;
        this.predictionGoal = predictionGoal;
        this.predictionOver = predictionOver;
        this.predictionSpot = predictionSpot;
        this.score = score;
        this.isLive =isLive;
        this.hasFinished=hasFinished;
        this.isHalfTime = isHalftime;
        this.willStart =willStart;
    }

    /**
     * SuggestionParser uses this constructor and fills the fields one at a time as tags arrive.
     */
    public Suggestion() {
    }

    public void Suggestion(){

    }

    public Bitmap getFlag() {
        return flag;
    }

    public void setFlag(Bitmap flag) {
        this.flag = flag;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {this.matchDate = matchDate;}

    public Date getMatchDateTime(){
        return matchDateTime;}

    public void setMatchDateTime(Date matchDateTime) {this.matchDateTime = matchDateTime;}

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

    public String getPredictionGoal() {
        return predictionGoal;
    }

    public void setPredictionGoal(String prediction) {
        this.predictionGoal = prediction;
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

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

}
