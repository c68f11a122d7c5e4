package com.dravedor.loandebt.store.whatsnew;

/**
 * One entry of the what's-new file: its version line (shown as the date), title and text.
 */
public final class NewsItem {
    public final String date;
    public final String title;
    public final String content;

    public NewsItem(String date, String title, String content) {
        this.date = date;
        this.title = title;
        this.content = content;
    }
}
