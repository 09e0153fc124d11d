package com.client.ytkorean.netschool.event;

/**
 * A study contract was signed; the screens refresh their contract state.
 */
public class RefreshContractsEvent {

    /** Whether the "contract signed" dialog is to be shown. */
    private boolean showDialog;

    public RefreshContractsEvent(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }
}
