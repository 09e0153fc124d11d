package server;

/**
 * What one path does. The value returned goes out as the envelope's data ({@code {code:0,
 * msg:"success",data}}); a {@link Reply} goes out as it is; an {@link ApiError} thrown goes out as
 * {@code {code,msg}}.
 */
public interface Endpoint {

    Object handle(Call call) throws Exception;
}
