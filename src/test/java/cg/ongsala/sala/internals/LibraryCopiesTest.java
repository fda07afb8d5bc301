package cg.ongsala.sala.internals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import app.callbacks.MixedTaskRunnable;
import app.parcel.VersionedParcelImpl;
import app.registry.EncoderRegistry;
import app.registry.EntryRegistry;
import app.registry.TranscoderRegistry;
import app.startup.AppInitializer;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.MultiClassKey;

import io.reactivex.exceptions.CompositeException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.selladex.reflect.ApplicationProtocolEngineAction;
import net.selladex.reflect.ApplicationProtocolSocketAction;
import net.selladex.reflect.OptionalMethod;
import net.selladex.reflect.SetApplicationProtocolsAction;
import net.selladex.reflect.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solver.Cache;
import solver.LinearVariableSet;
import solver.SolverVariable;
import support.GatedExecutor;
import util.concurrent.ExceptionCollector;
import util.concurrent.OpenHashSet;
import view.RecursiveIterator;

/** The standalone library copies do their work when called. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {

    private static int count(OpenHashSet<Object> set, String key) {
        int n = 0;
        for (Object o : set.table) {
            n += key.equals(o) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void openHashSetKeepsOneCopyAcrossAResizeAndARemove() {
        OpenHashSet<Object> set = new OpenHashSet<>();
        for (int i = 0; i < 15; i++) {
            set.add("k" + i);
        }
        for (int i = 0; i < 5; i++) {
            set.add("k" + i);
        }
        assertEquals(15, set.size);
        assertEquals(32, set.table.length);
        set.removeAndShift(Arrays.asList(set.table).indexOf("k3"), set.mask, set.table);
        assertEquals(14, set.size);
        assertEquals(0, count(set, "k3"));
        for (int i = 0; i < 15; i++) {
            set.add("k" + i);
        }
        assertEquals(15, set.size);
        assertEquals(1, count(set, "k3"));
    }

    @Test
    public void exceptionCollectorCombinesThenSeals() {
        AtomicReference<Throwable> errors = new AtomicReference<>();
        IOException first = new IOException("a");
        IllegalStateException second = new IllegalStateException("b");
        assertTrue(ExceptionCollector.addThrowable(errors, first));
        assertTrue(ExceptionCollector.addThrowable(errors, second));
        CompositeException both = (CompositeException) ExceptionCollector.getAndSeal(errors);
        assertEquals(Arrays.asList(first, second), both.getExceptions());
        assertFalse(ExceptionCollector.addThrowable(errors, first));
        assertSame(ExceptionCollector.SENTINEL, ExceptionCollector.getAndSeal(errors));
        assertSame(second, ExceptionCollector.toRuntimeException(second));
        assertSame(first, ExceptionCollector.toRuntimeException(first).getCause());
        try {
            ExceptionCollector.toRuntimeException(new AssertionError("c"));
            fail();
        } catch (AssertionError expected) {
            assertEquals("c", expected.getMessage());
        }
    }

    @Test
    public void recursiveIteratorWalksDepthFirst() {
        Map<String, List<String>> children = Map.of("a", List.of("a1", "a2"), "a1", List.of("a1x"));
        RecursiveIterator<String> it = new RecursiveIterator<>(List.of("a", "b").iterator(),
                node -> children.getOrDefault(node, Collections.emptyList()).iterator());
        List<String> seen = new ArrayList<>();
        it.forEachRemaining(seen::add);
        assertEquals(List.of("a", "a1", "a1x", "a2", "b"), seen);
    }

    @Test
    public void optionalMethodAndProtocolLookups() throws Exception {
        assertEquals("ABC", new OptionalMethod<String>(String.class, "toUpperCase").invokeRequired("abc"));
        // A return type that does not fit, or a missing method, counts as absent.
        assertNull(new OptionalMethod<String>(Integer.class, "toUpperCase").resolve(String.class));
        new OptionalMethod<String>(null, "nope").invokeOptionalVoid("abc");
        try {
            new OptionalMethod<String>(null, "nope").invokeRequired("abc");
            fail();
        } catch (AssertionError expected) {
            assertEquals("Method nope not supported for object abc", expected.getMessage());
        }
        try {
            new OptionalMethod<String>(null, "charAt", int.class).invokeUnwrapped("abc", 5);
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            // a RuntimeException of the method comes through as it is
        }
        assertEquals("getApplicationProtocol", ((java.lang.reflect.Method) new ApplicationProtocolEngineAction().run()).getName());
        assertEquals("getApplicationProtocol", ((java.lang.reflect.Method) new ApplicationProtocolSocketAction().run()).getName());
        assertEquals("setApplicationProtocols", ((java.lang.reflect.Method) new SetApplicationProtocolsAction().run()).getName());
        Object[] common = Util.intersect(new String[]{"h2", "http/1.1", "spdy"}, new String[]{"http/1.1", "h2"});
        assertArrayEquals(new String[]{"h2", "http/1.1"}, common);
        assertEquals(String[].class, common.getClass());
    }

    @Test
    public void versionedParcelReadsBackTaggedFields() {
        Parcel parcel = Parcel.obtain();
        VersionedParcelImpl out = new VersionedParcelImpl(parcel);
        out.writeFieldId(1);
        out.writeInt(7);
        out.writeFieldId(2);
        out.writeString("x");
        out.closeField();
        parcel.setDataPosition(0);
        VersionedParcelImpl in = new VersionedParcelImpl(parcel);
        assertTrue(in.hasField(1));
        assertEquals(7, in.readInt());
        assertTrue(in.hasField(2));
        assertEquals("x", in.readString());
        assertFalse(in.hasField(3));
        parcel.setDataPosition(0);
        assertEquals(12, parcel.readInt());
        parcel.recycle();
    }

    public static class First implements Initializer<String> {
        static final List<String> RUNS = new ArrayList<>();

        @Override
        public String create(Context context) {
            RUNS.add("first");
            return "one";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Second implements Initializer<String> {
        @Override
        public String create(Context context) {
            First.RUNS.add("second");
            return "two";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(First.class);
        }
    }

    public static class Loop implements Initializer<String> {
        @Override
        public String create(Context context) {
            return "";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(Loop.class);
        }
    }

    @Test
    public void appInitializerRunsEachDiscoveredInitializerOnceDependenciesFirst() {
        Context context = RuntimeEnvironment.getApplication();
        AppInitializer initializer = new AppInitializer(context);
        Bundle metadata = new Bundle();
        metadata.putString(Second.class.getName(), "androidx.startup");
        metadata.putString(String.class.getName(), "other");
        First.RUNS.clear();
        initializer.discoverInitializers(metadata);
        initializer.discoverInitializers(metadata);
        assertEquals(List.of("first", "second"), First.RUNS);
        assertEquals("one", initializer.mInitialized.get(First.class));
        assertEquals("two", initializer.mInitialized.get(Second.class));

        metadata.putString(Loop.class.getName(), "androidx.startup");
        try {
            new AppInitializer(context).discoverInitializers(metadata);
            fail();
        } catch (StartupException expected) {
            assertTrue(expected.getCause().getMessage().contains("Cycle detected"));
        }
        metadata.putString("no.such.Initializer", "androidx.startup");
        try {
            new AppInitializer(context).discoverInitializers(metadata);
            fail();
        } catch (StartupException expected) {
            assertTrue(expected.getCause() instanceof ClassNotFoundException);
        }
    }

    private static ResourceEncoder<Object> encoder() {
        return new ResourceEncoder<Object>() {
            @Override
            public EncodeStrategy getEncodeStrategy(Options options) {
                return EncodeStrategy.NONE;
            }

            @Override
            public boolean encode(Resource<Object> data, File file, Options options) {
                return false;
            }
        };
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registriesLookUpTheirEntries() {
        EncoderRegistry encoders = new EncoderRegistry();
        assertNull(encoders.findFor(String.class));
        ResourceEncoder<Object> forCharSequence = encoder();
        ResourceEncoder<Object> forObject = encoder();
        encoders.encoders.add(new EncoderRegistry.EncoderEntry(CharSequence.class, forCharSequence));
        encoders.encoders.add(new EncoderRegistry.EncoderEntry(Object.class, forObject));
        assertSame(forCharSequence, encoders.findFor(String.class));
        assertSame(forObject, encoders.findFor(Integer.class));

        EntryRegistry entries = new EntryRegistry();
        entries.listsFor("a").add(new EntryRegistry.ConversionEntry(Object.class, String.class, null));
        entries.listsFor("b").add(new EntryRegistry.ConversionEntry(Integer.class, StringBuilder.class, null));
        entries.listsFor("b").add(new EntryRegistry.ConversionEntry(Integer.class, String.class, null));
        assertEquals(List.of(String.class, StringBuilder.class), entries.findMatching(Integer.class, CharSequence.class));
        assertEquals(List.of(String.class), entries.findMatching(Long.class, CharSequence.class));

        TranscoderRegistry transcoders = new TranscoderRegistry();
        transcoders.register(String.class, Object.class, Object.class, null);
        assertSame(TranscoderRegistry.defaultTranscoder,
                transcoders.transcoders.get(new MultiClassKey(String.class, Object.class, Object.class)));
    }

    private static SolverVariable variable(int id, float top) {
        SolverVariable v = new SolverVariable();
        v.id = id;
        v.strengths[8] = top;
        return v;
    }

    @Test
    public void gatedRunnableGivesItsPermitBackAlsoWhenItThrows() throws Exception {
        GatedExecutor gate = new GatedExecutor();
        gate.semaphore.acquire();
        Runnable failing = () -> {
            throw new IllegalStateException("task failed");
        };
        try {
            new MixedTaskRunnable(12, gate, failing).run();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(1, gate.semaphore.availablePermits());
    }

    @Test
    public void goalRowPicksTheSmallestNegativeVariable() {
        LinearVariableSet goal = new LinearVariableSet(new Cache());
        assertTrue(goal.isEmpty());
        SolverVariable a = variable(0, -1);
        SolverVariable b = variable(1, -2);
        SolverVariable c = variable(2, 3);
        goal.addVariable(a);
        goal.addVariable(b);
        goal.addVariable(c);
        assertTrue(a.inGoal && a.rows.contains(goal));
        assertSame(b, goal.findPivotCandidate(new boolean[3]));
        assertSame(a, goal.findPivotCandidate(new boolean[]{false, true, false}));
        goal.removeVariable(b);
        goal.removeVariable(a);
        assertFalse(a.inGoal);
        assertNull(goal.findPivotCandidate(new boolean[3]));
    }
}
