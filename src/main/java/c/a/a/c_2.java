package c.a.a;

import a.ad;

import c.e;

import com.google.a.f;
import com.google.a.m;
import com.google.a.v;

final class c_2<T> implements e<ad, T> {
    private final f gson;
    private final com.google.a.v<T> adapter;

    c_2(f gson, v<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T a(ad value) {
        com.google.a.d.a_2 jsonReader = gson.a(value.d());
        try {
            T result = adapter.b(jsonReader);
            if (jsonReader.f() != com.google.a.d.b_2.END_DOCUMENT) {
                throw new m("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
