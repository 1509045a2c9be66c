package c.a.a;

import a.ab;
import a.ad;

import c.e;
import c.m;

import com.google.a.f;
import com.google.a.v;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class a_2 extends e.a_2 {
    private final f gson;

    private a_2(f gson) {
        this.gson = gson;
    }

    public static a_2 a(f gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new a_2(gson);
    }

    @Override
    public e<ad, ?> a(Type type,
                                                                Annotation[] annotations, m retrofit) {
        v adapter =
                gson.a(com.google.a.c.a_2.a(type));
        return new c_2<>(gson, adapter);
    }

    @Override
    public e<?, ab> a(Type type,
                                                               Annotation[] parameterAnnotations, Annotation[] methodAnnotations, m retrofit) {
        v adapter =
                gson.a(com.google.a.c.a_2.a(type));
        return new b_2<>(gson, adapter);
    }
}
