/*
 * Calls app pieces that plug into Glide, Gson, RxJava and Android drawing the way each library
 * would call them, and checks what comes back. Each test stands alone: it builds its own activity,
 * loader, Gson instance, drawable or time zone and does not depend on the others. The Rx test
 * binds a subject to a MainActivity's lifecycle and checks both the delivery thread and the
 * disposal on destroy.
 */
package com.jaldeto.bigrich;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.common.AnnotationAdapterFactory;
import app.common.AssetUriLoader;
import app.common.ClearCutoutDrawable;
import app.common.DateFormatter;
import app.common.ReflectiveTypeAdapterFactory;
import app.common.RxUtilsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The library pieces, each called as its library calls it, and the Rx scope binding. */
public class LibraryPiecesTest extends AppTest {
    /**
     * The field name is written and read under the key "n" through SerializedName; count keeps its
     * own name.
     */
    static class Bean {
        @SerializedName("n")
        String name;
        int count;
    }

    @Test
    public void boundStreamsDeliverOnTheMainLoopAndEndWithTheirOwner() {
        // setup() drives the activity to the resumed state, which the scope binding needs as its
        // owner.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        PublishSubject<Integer> source = PublishSubject.create();
        List<String> values = new ArrayList<>();
        Disposable disposable = RxUtilsKt.subscribeIgnoreError(RxUtilsKt.bindScope(source, controller.get()),
                value -> values.add(value + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " elsewhere")));
        // PublishSubject does not replay, so an onNext sent before the subscription reaches the
        // subject would be lost.
        waitFor(source::hasObservers);
        source.onNext(1);
        waitFor(() -> !values.isEmpty());
        assertEquals(List.of("1 on main"), values);
        // Destroying the owner must dispose the subscription and detach it from the subject.
        controller.pause().stop().destroy();
        assertTrue(disposable.isDisposed());
        assertFalse(source.hasObservers());
    }

    @Test
    public void assetUriLoaderBuildsAnAssetLoadAsGlideAsksIt() {
        // The factory argument Glide would pass is null here, and build succeeds with only the
        // asset manager.
        ModelLoader<Uri, InputStream> loader = new AssetUriLoader.AssetStreamFactory(app().getAssets()).build(null);
        Uri asset = Uri.parse("file:///android_asset/images/coin.png");
        assertTrue(loader.handles(asset));
        assertFalse(loader.handles(Uri.parse("file:///sdcard/coin.png")));
        ModelLoader.LoadData<InputStream> load = loader.buildLoadData(asset, 10, 10, new Options());
        // The source key wraps the Uri itself, so two equal Uris share one Glide cache entry.
        assertEquals(new ObjectKey(asset), load.sourceKey);
        assertTrue(load.fetcher instanceof StreamAssetPathFetcher);
    }

    @Test
    public void reflectiveAdapterWritesAndReadsABeanThroughGson() {
        ReflectiveTypeAdapterFactory reflective = new ReflectiveTypeAdapterFactory(new ConstructorConstructor(Collections.emptyMap()),
                FieldNamingPolicy.IDENTITY, Excluder.DEFAULT, new AnnotationAdapterFactory());
        // Only Bean goes to the reflective factory. Returning null for every other type lets Gson
        // fall back to its built-in adapters, such as the ones for String and int.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                return type.getRawType() == Bean.class ? reflective.create(gson, type) : null;
            }
        }).create();
        Bean bean = new Bean();
        bean.name = "财";
        bean.count = 3;
        // Fields come out in declaration order, with name under its annotated key "n".
        assertEquals("{\"n\":\"财\",\"count\":3}", gson.toJson(bean));
        // A JSON null for a primitive int leaves the field at its default of 0.
        Bean read = gson.fromJson("{\"n\":\"福\",\"count\":null}", Bean.class);
        assertEquals("福", read.name);
        assertEquals(0, read.count);
    }

    @Test
    public void cutoutDrawableClearsItsCutoutFromTheShape() {
        ClearCutoutDrawable drawable = new ClearCutoutDrawable();
        drawable.setFillColor(ColorStateList.valueOf(Color.RED));
        // The int overload sets the drawable's own 100x100 bounds. The float overload on the next
        // line sets the cutout rectangle from 20 to 60.
        drawable.setBounds(0, 0, 100, 100);
        drawable.setBounds(20f, 20f, 60f, 60f);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // (10,10) lies outside the cutout and keeps the red fill; (40,40) lies inside the cutout
        // and is cleared to transparent.
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(40, 40));
    }

    @Test
    public void dateFormatterFormatsInTheGivenLocale() {
        TimeZone zone = TimeZone.getDefault();
        // UTC is forced so that epoch milliseconds map to a fixed wall-clock time. The old zone is
        // put back in finally so other tests are not affected.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // 24*3600*1000 ms is exactly one day after the epoch, which is Jan 2, 1970 in UTC.
            assertEquals("Jan 2, 1970", DateFormatter.formatDateLocalized(24L * 3600 * 1000, Locale.US));
            // (13*60+5)*60*1000 = 47,100,000 ms, which is 13:05 on the epoch day in UTC.
            assertEquals("13:05", DateFormatter.formatTimeLocalized((13 * 60 + 5) * 60 * 1000L, Locale.US));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
