/*
 * Loads release notes from the asset "whatsnew_" plus the locale string plus ".txt", parses them
 * into NewsItems, caches the array, and hands it to the callback synchronously on the calling
 * thread.
 */
package com.dravedor.loandebt.store.whatsnew;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.util.FileUtils;

public final class WhatsNewLoader implements WhatsNewSource {
    private NewsItem[] items;

    @Override
    public void load(ParamAction<NewsItem[]> callback) {
        NewsItem[] result;
        if(items != null)
            result = items.clone();
        else {
            String locale = AppResources.getString(R.string.locale);
            String source = "whatsnew_" + locale + ".txt";
            source = FileUtils.readAsset(source);
            // Records are split on "###" and fields on "#"; the text "1.2#Fixes#Details" yields
            // version "1.2", title "Fixes" and log "Details", each trimmed.
            String[] split = source.split("###");
            items = new NewsItem[split.length];
            for(int i = 0; i<split.length; i++){
                String[] array = split[i].split("#");
                String version = array[0].trim(), title = array[1].trim(), log = array[2].trim();
                items[i] = new NewsItem(version, title, log);
            }
            result = items;
        }
        callback.call(result);
    }
}
