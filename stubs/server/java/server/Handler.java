package server;

/**
 * One family of endpoints (auth, home, social...). A part adds its endpoints as a new Handler file
 * and one line in {@link Handlers#all()}.
 */
public interface Handler {

    /** Puts this family's paths into the router. */
    void register(Router router);
}
