/*
 * Keeps one process-wide set of integer counters, one for each kind of call, reachable through
 * getInstance. The single shared instance is created when the class loads, so every caller that
 * goes through getInstance sees the same values. Each counter starts at zero and changes only
 * through its setter, so incrementing one takes a get followed by a set.
 */
package com.solmetia.tech.bettips.utils;

public class DataHolder {

    private int historyCalls = 0;
    private int predictionsCalls = 0;
    private int matchCalls = 0;
    private int leagueCalls = 0;
    private int rankingCalls=0;
    private int infoCall =0;
    private int aboutCalls=0;
    /**
     * The implicit public constructor is still available, so new DataHolder() gives a separate set
     * of counters that getInstance callers never see.
     */
    private static final  DataHolder holder = new DataHolder();

    public int getHistoryCalls() {
        return historyCalls;
    }

    public void setHistoryCalls(int historyCalls) {
        this.historyCalls = historyCalls;
    }

    public int getPredictionsCalls() {
        return predictionsCalls;
    }

    public void setPredictionsCalls(int predictionsCalls) {
        this.predictionsCalls = predictionsCalls;
    }

    public int getMatchCalls() {
        return matchCalls;
    }

    public void setMatchCalls(int matchCalls) {
        this.matchCalls = matchCalls;
    }

    public int getLeagueCalls() {
        return leagueCalls;
    }

    public void setLeagueCalls(int leagueCalls) {
        this.leagueCalls = leagueCalls;
    }


    public int getRankingCalls() {
        return rankingCalls;
    }

    public void setRankingCalls(int rankingCalls) {
        this.rankingCalls = rankingCalls;
    }

    public int getInfoCall() {
        return infoCall;
    }

    public void setInfoCall(int infoCall) {
        this.infoCall = infoCall;
    }

    public int getAboutCalls() {
        return aboutCalls;
    }

    public void setAboutCalls(int aboutCalls) {
        this.aboutCalls = aboutCalls;
    }

    public static DataHolder getInstance(){
        return holder;
    }
}
