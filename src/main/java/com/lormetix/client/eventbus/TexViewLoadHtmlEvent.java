package com.lormetix.client.eventbus;

import android.text.Spanned;

/**
 * Posted when html text (with its images) was loaded off the main thread.
 */
public class TexViewLoadHtmlEvent {

    private Spanned spanned;

    public TexViewLoadHtmlEvent() {
    }

    public TexViewLoadHtmlEvent(Spanned spanned) {
        this.spanned = spanned;
    }

    public Spanned getSpanned() {
        return spanned;
    }
}
