package c.a.a;

import a.ab;
import a.v;

import c.e;

import com.google.a.f;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class b_2<T> implements e {
    private static final v MEDIA_TYPE = v.a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final f gson;
    private final com.google.a.v<T> adapter;

    b_2(f gson, com.google.a.v<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public Object a(Object value) throws IOException {
        return b((T) value);
    }

    public ab b(T value) throws IOException {
        b.c_2 buffer = new b.c_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.d(), UTF_8);
        com.google.a.d.c_2 jsonWriter = gson.a(writer);
        adapter.a(jsonWriter, value);
        jsonWriter.close();
        return ab.a(MEDIA_TYPE, buffer.o());
    }
}
