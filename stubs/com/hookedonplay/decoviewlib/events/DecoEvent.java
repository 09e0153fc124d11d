/*
 * Stand-in for DecoView 1.2 (com.hookedonplay.decoviewlib, not served): something a DecoView
 * does after a delay: show its arcs, or move one arc to a new value. The Builder's one-letter
 * methods are the names its users call.
 */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    public enum EventType { EVENT_SHOW, EVENT_MOVE }

    private final EventType eventType;
    private final boolean show;
    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;

    private DecoEvent(Builder builder) {
        eventType = builder.eventType;
        show = builder.show;
        endPosition = builder.endPosition;
        index = builder.index;
        delay = builder.delay;
        duration = builder.duration;
    }

    public EventType getEventType() {
        return eventType;
    }

    /** For EVENT_SHOW: true shows, false hides. */
    public boolean getShow() {
        return show;
    }

    /** For EVENT_MOVE: the value the arc moves to. */
    public float getEndPosition() {
        return endPosition;
    }

    /** The arc the event is for; -1 means every arc. */
    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }

    public static class Builder {

        private final EventType eventType;
        private boolean show;
        private float endPosition;
        private int index = -1;
        private long delay;
        private long duration = 1000;

        /** Shows (or hides) the arcs. */
        public Builder(EventType eventType, boolean show) {
            this.eventType = eventType;
            this.show = show;
        }

        /** Moves an arc to endPosition. */
        public Builder(float endPosition) {
            this.eventType = EventType.EVENT_MOVE;
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder a(int index) {
            return setIndex(index);
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder a(long delay) {
            return setDelay(delay);
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder b(long duration) {
            return setDuration(duration);
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }

        public DecoEvent a() {
            return build();
        }
    }
}
