package server.handlers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Reply;
import server.Router;

/**
 * The files the data's URLs name, made on request: /media/NAME.png (a picture of one colour, by
 * name), /media/NAME.wav (a half-second tone, its pitch by name), /media/NAME.mp3 (half a second
 * of silence).
 */
public class MediaHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/media/{file}", this::file);
    }

    private Object file(Call call) throws IOException {
        String file = call.var("file");
        int dot = file.lastIndexOf('.');
        String name = dot < 0 ? file : file.substring(0, dot);
        int seed = Math.abs(name.hashCode());
        switch (dot < 0 ? "" : file.substring(dot + 1)) {
            case "png":
            case "jpg":
                return Reply.file(png(new Color(seed % 0xFFFFFF)), "image/png");
            case "wav":
                return Reply.file(wav(300 + seed % 600), "audio/wav");
            case "mp3":
                return Reply.file(mp3(), "audio/mpeg");
            default:
                throw ApiError.notFound("file " + file);
        }
    }

    static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** 16 kHz mono 16-bit PCM in a RIFF header. */
    static byte[] wav(int hertz) {
        int rate = 16000;
        int samples = rate / 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * hertz * i / rate)));
        }
        return wav.array();
    }

    /** MPEG-1 layer III frames, 32 kbit/s, 44.1 kHz mono, with empty side info: silence. */
    static byte[] mp3() {
        int frame = 144 * 32000 / 44100;
        byte[] mp3 = new byte[frame * 20];
        for (int at = 0; at < mp3.length; at += frame) {
            mp3[at] = (byte) 0xFF;
            mp3[at + 1] = (byte) 0xFB;
            mp3[at + 2] = (byte) 0x10;
            mp3[at + 3] = (byte) 0xC0;
        }
        return mp3;
    }
}
