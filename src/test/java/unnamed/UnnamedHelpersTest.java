/*
 * Unit tests for assorted helpers in the unnamed package, run under Robolectric with a plain
 * Application in place of the manifest's one. Each test builds its subject directly and often
 * swaps a collaborator for an anonymous subclass or lambda that records its calls. Time is driven
 * through the main looper's idleFor, with the Choreographer paused where an animation is involved.
 * The checks cover a date parser's zone, single evaluation of a template operand, exception
 * messages, cache-backed responses, cause chaining on an IO exception, a start-up thread, delayed
 * quick-app messages, and a view's turning border.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.quatatec.unitionad.uikit.widget.NeonLightView;
import com.quatatec.unitionadbase.utils.DeviceUtils;

import freemarker.core.Environment;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateSequenceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.io.StringWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import yb.com.ss.android.socialbase.downloader.g.c;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnnamedHelpersTest {
    @Test
    public void dateParserUsesPatternInFactoryZone() throws Exception {
        // In GMT+08:00, 2020-01-02 08:00 is 2020-01-02 00:00 UTC, which is 1577923200000 ms; a
        // parser that ignored the factory's zone would land hours off.
        DateParser parser = new DateParserFactory(TimeZone.getTimeZone("GMT+08:00")).createParser(2, false, "yyyy-MM-dd HH:mm");
        assertEquals(1577923200000L, parser.parse("2020-01-02 08:00").getTime());
    }

    @Test
    public void numberModelEvaluatesOperandOnce() throws Exception {
        // One-element arrays let the anonymous classes and lambdas update a count, because
        // captured locals must be effectively final.
        int[] evaluations = {0};
        NumberModelBase plusOne = new NumberModelBase() {
            @Override
            public TemplateValue convertNumber(Number number, TemplateValue n) {
                return new TemplateValue(number.intValue() + 1);
            }
        };
        plusOne.operand = new TemplateExpression() {
            @Override
            public TemplateValue evaluate(Environment env) {
                evaluations[0]++;
                return new TemplateValue(41);
            }
        };
        // The operand 41 plus one gives 42, and a count of 1 shows that convert evaluated the
        // operand only once.
        assertEquals(42, plusOne.convert(newEnvironment()).value);
        assertEquals(1, evaluations[0]);
    }

    @Test
    public void sequenceExceptionLoadsAndCarriesMessage() throws Exception {
        Environment env = newEnvironment();
        // The first entry of sequenceClasses must be FreeMarker's sequence interface; for a String
        // value the message names the type and appends the tip it was given.
        assertSame(TemplateSequenceModel.class, SequenceException.sequenceClasses[0]);
        assertEquals("Expecting sequence value here", new SequenceException(env).getMessage());
        assertEquals("Expected a sequence, but this has evaluated to a String. Use a list.",
                new SequenceException(null, new TemplateValue("x"), "Use a list.", env).getMessage());
    }

    /** An environment of an empty template, for the calls that take one. */
    private static Environment newEnvironment() throws Exception {
        // An empty template with a fixed configuration version is enough to build an Environment;
        // its output goes to a StringWriter nobody reads.
        return new Environment(new Template(null, "", new Configuration(Configuration.VERSION_2_3_34)), null, new StringWriter());
    }

    @Test
    public void responseReadsCacheEntryOrError() {
        // The entry carries server date 5 and an ETag header. A success takes both its time and
        // its headers, while an error keeps the entry's server time but answers the default for
        // every header.
        ResponseCache.CacheEntry entry = new ResponseCache.CacheEntry();
        entry.serverDate = 5L;
        entry.responseHeaders = Collections.singletonMap("ETag", "v1");
        Response<String> ok = Response.of(null, entry);
        assertTrue(ok.isSuccess());
        assertEquals(5L, ok.serverTime);
        assertEquals("v1", ok.getHeader("ETag", "none"));
        assertEquals("none", ok.getHeader("Age", "none"));
        Response<String> failed = Response.ofError(new RequestError("HTTP 500", entry));
        assertFalse(failed.isSuccess());
        assertEquals(5L, failed.serverTime);
        assertEquals("none", failed.getHeader("ETag", "none"));
    }

    @Test
    public void wrappedIOExceptionKeepsOldCauseAsSuppressed() {
        IOException first = new IOException("first");
        IOException second = new IOException("second");
        // setCause makes the new exception the one returned, while the first stays the Throwable
        // cause and is added to the new one as suppressed.
        WrappedIOException wrapped = new WrappedIOException(first);
        wrapped.setCause(second);
        assertSame(second, wrapped.getIOException());
        assertSame(first, wrapped.getCause());
        assertArrayEquals(new Throwable[]{first}, second.getSuppressed());
    }

    @Test
    public void startupThreadStartsInitializerOffCallerThread() throws Exception {
        // start then join, so the initializer has finished before the name and startedOn are read;
        // startedOn being this thread shows the work ran there and not on the test thread.
        StartupThread thread = new StartupThread("init", RuntimeEnvironment.getApplication());
        thread.start();
        thread.join();
        // The thread's name ends in the given "init" after a '#'.
        assertEquals("\u200byb.com.bytedance.sdk.adnet.a$2#init", thread.getName());
        assertSame(thread, NetworkInitializer.getInstance(RuntimeEnvironment.getApplication()).startedOn);
    }

    @Test
    public void quickAppCheckerAnswersMessagesAfterDelay() {
        List<String> sent = new ArrayList<>();
        // The reporter is replaced by a recorder of its calls. Id 7 has a pending task and id 5
        // has none.
        QuickAppReporter.instance = new QuickAppReporter() {
            @Override
            public void sendOpenEvent(long id, int type) {
                sent.add("open " + id);
            }

            @Override
            public void sendResultEvent(long id, boolean success, int type) {
                sent.add(id + " " + success + " " + type);
            }
        };
        boolean[] available = {false};
        // Quick-app availability is read from the flag, so the second half can flip it.
        DownloadGlobals.quickAppHandler = () -> available[0];
        int[] downloads = {0};
        QuickAppChecker checker = QuickAppChecker.getInstance();
        checker.pendingTasks.put(7L, () -> downloads[0]++);
        checker.sendQuickAppMessage(7, new DownloadModel(7, null), null);
        checker.sendQuickAppMessage(5, new DownloadModel(5, null), null);
        // Answers wait 1200 ms: nothing is sent at 1199 and everything at the next millisecond.
        // While unavailable, id 7 reports failure with type 1 and runs its pending download once,
        // and id 5 sends nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1199));
        assertTrue(sent.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("7 false 1"), sent);
        assertEquals(1, downloads[0]);

        available[0] = true;
        sent.clear();
        // While available, id 7 sends open and then success with type 1, and its pending task is
        // removed without running, so downloads stays 1. Id 4, with no task, reports success with
        // type 2.
        checker.pendingTasks.put(7L, () -> downloads[0]++);
        checker.sendQuickAppMessage(7, new DownloadModel(7, null), null);
        checker.sendQuickAppMessage(4, new DownloadModel(4, null), null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(Arrays.asList("open 7", "7 true 1", "4 true 2"), sent);
        assertEquals(1, downloads[0]);
        assertTrue(checker.pendingTasks.isEmpty());

        // A non-empty quick-app URL counts as available and an empty one does not; result code -4
        // counts as OK and -1 does not.
        assertTrue(QuickAppChecker.isQuickAppAvailable(new DownloadModel(1, new DownloadModel.QuickAppInfo("hap://app/x"))));
        assertFalse(QuickAppChecker.isQuickAppAvailable(new DownloadModel(1, new DownloadModel.QuickAppInfo(""))));
        assertTrue(QuickAppChecker.isDownloadResultOk(new c(-4)));
        assertFalse(QuickAppChecker.isDownloadResultOk(new c(-1)));
    }

    @Test
    public void neonLightViewDrawsTurningRainbowBorder() {
        // With the Choreographer paused, the animation advances only when the looper is idled
        // below.
        ShadowChoreographer.setPaused(true);
        NeonLightView view = new NeonLightView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 60);
        RectF[] rect = new RectF[1];
        Paint[] paint = new Paint[1];
        Canvas canvas = new Canvas() {
            @Override
            public void drawRoundRect(RectF r, float rx, float ry, Paint p) {
                rect[0] = r;
                paint[0] = p;
            }
        };
        view.draw(canvas);
        // The border is drawn inset by 2 dp on every side, so a 100 by 60 view gets (inset, inset,
        // 100 - inset, 60 - inset), painted with the view's own shader, and its matrix starts as
        // identity.
        float inset = DeviceUtils.dp2px(2f);
        assertEquals(new RectF(inset, inset, 100 - inset, 60 - inset), rect[0]);
        assertSame(view.shader, paint[0].getShader());
        assertTrue(view.getMMatrix().isIdentity());
        // Ten idles of 15 ms. Mapping the centre (50, 30) and a point 50 px to its right shows
        // whether the centre stays fixed, and the second point's angle gives the turn.
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(15));
        }
        view.draw(canvas);
        float[] points = {50, 30, 100, 30};
        view.getMMatrix().mapPoints(points);
        assertEquals(50f, points[0], 0.01f);
        assertEquals(30f, points[1], 0.01f);
        // the first frame starts the turn, then 9 frames of 15 ms at 360 degrees per 600 ms
        assertEquals(81.0, Math.toDegrees(Math.atan2(points[3] - 30, points[2] - 50)), 0.5);

        // In a window, a new size replaces the turn, and off the window the turn stops.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NeonLightView shown = new NeonLightView(activity);
        // The running animator count is taken before attaching, so the view's own animator shows
        // as exactly one more.
        int running = AnimationHandler.getAnimationCount();
        activity.setContentView(shown);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(15));
        shown.layout(0, 0, 200, 60);
        // Still only one more after the relayout, so the new size swaps the animator rather than
        // adding a second one; removal brings the count back to where it was.
        assertEquals(running + 1, AnimationHandler.getAnimationCount());
        ((ViewGroup) shown.getParent()).removeView(shown);
        assertEquals(running, AnimationHandler.getAnimationCount());
    }
}
