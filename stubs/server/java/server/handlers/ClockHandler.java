package server.handlers;

import server.Handler;
import server.Router;

/**
 * Daily clock-in plans (clock.json).
 */
public class ClockHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/clock/list", call -> call.store().list("clock", "plans"));
    }
}
