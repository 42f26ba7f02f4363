/*
 * Robolectric tests for the internal classes: sensor collection against a shadow sensor manager,
 * the runner request builder's printed form, a JSON async task handing itself to its listener, the
 * web tasks' order of destroy and loader calls, the click adapter, and property descriptor
 * equality. Each test builds its object directly and checks only what that object reports.
 */
package com.startapp.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static net.teltevo.svideoplayer.fullhdvideoplayer.HomeAndListsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.webkit.WebView;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class StartappInternalTest {

    @Test
    public void sensorCollectorWaitsForEachPresentSensorThenHandsOverTheJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        // Only light and pressure are added, so these are the sole sensors the collector can find.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadow.addSensor(light);
        shadow.addSensor(pressure);
        List<JSONArray> received = new ArrayList<>();

        SensorCollector collector = new SensorCollector(context, received::add);
        collector.registerSensors();

        // The device lacks the other enabled sensors, so only these two are waited for.
        assertEquals(2, collector.registeredCount);
        // registerSensors attaches the collector's listener to each sensor it found.
        assertTrue(shadow.hasListener(collector.listener, light));
        collector.listener.onSensorChanged(event(light, 12f));
        // The second light reading replaces the first, and nothing is handed over while pressure
        // has not reported.
        collector.listener.onSensorChanged(event(light, 13f));
        assertTrue(received.isEmpty());
        // The reading of the last awaited sensor triggers the handoff: the listener is
        // unregistered and the callback gets one array.
        collector.listener.onSensorChanged(event(pressure, 1000f));

        assertFalse(shadow.hasListener(collector.listener));
        assertEquals(1, received.size());
        JSONArray data = received.get(0);
        assertEquals(2, data.length());
        // Light comes first because it reported first; its 13f reads back as 13.0 after
        // float-to-double widening.
        JSONObject first = data.getJSONObject(0);
        assertEquals(Sensor.TYPE_LIGHT, first.getInt("type"));
        assertEquals(13.0, first.getJSONArray("values").getDouble(0), 0.001);
        assertEquals(Sensor.TYPE_PRESSURE, data.getJSONObject(1).getInt("type"));
    }

    private static SensorEvent event(Sensor sensor, float value) {
        return SensorEventBuilder.newBuilder(sensor, new float[]{value}).build();
    }

    @Test
    public void runnerRequestReadsTheBuilderAndPrintsIt() {
        // Expected print order: id 7, delay 250, strict true, then 100, which this test never
        // sets, then the headers.
        RunnerRequest.RunnerRequestBuilder builder = new RunnerRequest.RunnerRequestBuilder(7)
                .withDelay(250).setStrict(true).putHeader("k", "v");
        RunnerRequest request = builder.build();
        assertEquals("RunnerRequest: 7 250 true 100 {k=v}", request.toString());
        // The assertion below requires that a withHeaders call made after build() still shows in
        // the request's headers.
        builder.withHeaders(Collections.singletonMap("k", "w"));
        assertEquals("w", request.getHeaders().get("k"));
        // No network type is set, so the request reports NONE.
        assertEquals(RunnerRequest.NetworkType.NONE, request.getNetworkType());
    }

    @Test
    public void asyncTaskResultReachesTheListener() throws InterruptedException {
        List<BaseAsyncTask> done = new ArrayList<>();
        // Only doInBackground is overridden; its result is ignored, since the test checks just
        // that the task reaches the listener.
        JsonAsyncTask task = new JsonAsyncTask(null, new java.util.HashSet<>(), new JSONObject(), 1.0) {
            @Override
            protected Object doInBackground(Object[] objects) {
                return "{}";
            }
        };
        // The cast makes TaskResultListener the lambda's target, so done::add receives the
        // finished task.
        task.setListener((TaskResultListener) done::add);
        task.executeOn((java.util.concurrent.ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR);
        // waitFor polls until the background work reaches the listener; asserting before that
        // would race with the pool thread.
        waitFor(() -> !done.isEmpty());
        assertEquals(1, done.size());
        assertSame(task, done.get(0));
    }

    @Test
    public void webTasksDestroyTheViewBeforeTellingTheLoader() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        WebView view = new WebView(context);
        WebController controller = new WebController(view, new WebController.Loader() {
            @Override
            public void onComplete() {
                heard.add(shadowOf(view).wasDestroyCalled() + ":none");
            }

            @Override
            public void onComplete(String data) {
                heard.add(shadowOf(view).wasDestroyCalled() + ":" + data);
            }
        });
        // Both tasks run on the test thread; the true prefixes show each loader call came after
        // the view was destroyed.
        new WebViewLoadTask(controller, view, "html").run();
        new DestroyRunnable(controller).run();
        assertEquals(List.of("true:html", "true:none"), heard);
    }

    @Test
    public void clickAdapterForwardsAsAUserClick() {
        List<String> clicks = new ArrayList<>();
        // The lambda records the parameter joined with the fromUser flag, so "adtrue" shows the
        // adapter passed true.
        ClickListenerAdapter adapter = new ClickListenerAdapter((param, fromUser) -> clicks.add(param + fromUser));
        assertTrue(adapter.onClickEvent("ad"));
        assertEquals(List.of("adtrue"), clicks);
    }

    @Test
    public void descriptorsCompareByOwnerNameAndSignature() {
        // Two separately built descriptors with equal owner, name and signature must be equal and
        // hash alike.
        SimpleDescriptor size = new SimpleDescriptor(new ClassRef(String.class), "size", "getSize()I");
        SimpleDescriptor same = new SimpleDescriptor(new ClassRef(String.class), "size", "getSize()I");
        assertEquals(size, same);
        assertEquals(size.hashCode(), same.hashCode());
        // Changing only the owner, then only the signature, each breaks equality.
        assertNotEquals(size, new SimpleDescriptor(new ClassRef(Integer.class), "size", "getSize()I"));
        assertNotEquals(size, new SimpleDescriptor(new ClassRef(String.class), "size", "size()I"));
        // toString uses only the name, followed by a note that Kotlin reflection is unavailable.
        assertEquals("property size (Kotlin reflection is not available)", size.toString());
    }
}
