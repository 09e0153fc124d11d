package com.client.ytkorean.netschool.event;

/**
 * Switches the net school's main screen to a tab (0 course centre, 1 exclusive 1-to-1, 2 my
 * courses), optionally scrolling that tab to its top or bottom.
 */
public class SwitchFragmentEvent {

    private int position;
    private boolean scrollToTop;
    private boolean scrollToBottom;

    public SwitchFragmentEvent(int position) {
        this.position = position;
    }

    public SwitchFragmentEvent(int position, boolean scrollToTop) {
        this.position = position;
        this.scrollToTop = scrollToTop;
    }

    public SwitchFragmentEvent(int position, boolean scrollToTop, boolean scrollToBottom) {
        this.position = position;
        this.scrollToTop = scrollToTop;
        this.scrollToBottom = scrollToBottom;
    }

    public int getPosition() {
        return position;
    }

    public boolean isScrollToTop() {
        return scrollToTop;
    }

    public boolean isScrollToBottom() {
        return scrollToBottom;
    }
}
