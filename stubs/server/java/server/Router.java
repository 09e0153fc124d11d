package server;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Finds the endpoint of each request by its path and answers in the envelope. Paths may hold
 * {name} segments ({@link Call#var}); a path that starts with a host name ("school.example/api/x")
 * is served on that host only, before paths that name none. Any /api/ call that sends a token the
 * server did not issue gets 10006.
 */
public final class Router extends Dispatcher {

    private static final class Route {
        final String host;
        final String[] segments;
        final Endpoint endpoint;
        final boolean literal;

        Route(String host, String path, Endpoint endpoint) {
            this.host = host;
            this.segments = path.split("/");
            this.endpoint = endpoint;
            this.literal = !path.contains("{");
        }
    }

    private final StubServer server;
    private final List<Route> routes = new ArrayList<>();

    Router(StubServer server) {
        this.server = server;
    }

    /** Serves a path (any method). Several paths may share one endpoint. */
    public Router on(String path, Endpoint endpoint) {
        int slash = path.indexOf('/');
        String host = slash > 0 ? path.substring(0, slash) : null;
        routes.add(new Route(host, slash > 0 ? path.substring(slash) : path, endpoint));
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Call call = new Call(server, request);
        server.record(call);
        synchronized (server) {
            try {
                if (call.path.startsWith("/api/") && call.token() != null
                        && !server.accounts.issued(call.token())) {
                    throw ApiError.expired();
                }
                Route route = find(call);
                if (route == null) {
                    System.out.println("[stub-server] no endpoint for " + call);
                    return Reply.status(404, "no endpoint " + call.path).response;
                }
                Object result = route.endpoint.handle(call);
                return (result instanceof Reply ? (Reply) result : Reply.ok(result)).response;
            } catch (ApiError e) {
                return Reply.error(e.code, e.getMessage()).response;
            } catch (Exception e) {
                System.out.println("[stub-server] failed: " + call);
                e.printStackTrace(System.out);
                return Reply.status(500, String.valueOf(e)).response;
            }
        }
    }

    private Route find(Call call) {
        // the call's own host before any host, a literal path before one with {name} segments
        for (boolean ownHost : new boolean[]{true, false}) {
            for (boolean literal : new boolean[]{true, false}) {
                for (Route route : routes) {
                    if ((ownHost ? call.host.equals(route.host) : route.host == null)
                            && route.literal == literal && matches(route, call)) {
                        return route;
                    }
                }
            }
        }
        return null;
    }

    private static boolean matches(Route route, Call call) {
        String[] parts = call.path.split("/");
        if (parts.length != route.segments.length) {
            return false;
        }
        call.vars.clear();
        for (int i = 0; i < parts.length; i++) {
            String segment = route.segments[i];
            if (segment.startsWith("{") && segment.endsWith("}")) {
                call.vars.put(segment.substring(1, segment.length() - 1), parts[i]);
            } else if (!segment.equals(parts[i])) {
                return false;
            }
        }
        return true;
    }
}
