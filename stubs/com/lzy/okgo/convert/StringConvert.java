// Stand-in for OkGo 3.x's com.lzy.okgo.convert.StringConvert (not served): the body as text
// (charset from the Content-Type, else UTF-8); null when there is no body. Callers call it from
// methods that declare no IOException: a read failure comes out unchecked.
package com.lzy.okgo.convert;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(okhttp3.Response response) {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            return body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
