package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.concurrent.futures.ResolvableFuture;
import com.google.android.gms.internal.ads.zzbzv;
import com.google.android.gms.internal.ads.zzbzw;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zzfil;
import com.google.android.gms.internal.ads.zzgap;
import com.google.android.gms.internal.measurement.zzae;
import com.google.android.gms.internal.measurement.zzat;
import com.google.android.gms.internal.measurement.zzli;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class SdkInternalsTest {

  private static <T> List<T> list(Iterable<T> items) {
    List<T> out = new ArrayList<>();
    for (T item : items) out.add(item);
    return out;
  }

  @Test
  public void reverseNaturalOrderingSortsDescending() {
    List<Integer> values = new ArrayList<>(Arrays.asList(2, 3, 1));
    values.sort(ReverseNaturalOrdering.INSTANCE);
    assertEquals(Arrays.asList(3, 2, 1), values);
    assertSame(NaturalOrdering.INSTANCE, ReverseNaturalOrdering.INSTANCE.zza());
    assertSame(ReverseNaturalOrdering.INSTANCE, NaturalOrdering.INSTANCE.zza());
    assertThrows(NullPointerException.class, () -> ReverseNaturalOrdering.INSTANCE.compare(null, 1));
  }

  @Test
  public void wrappedSortedMapViewsStayBackedByTheMap() {
    TreeMap<String, Integer> base = new TreeMap<>();
    for (String k : new String[] {"a", "b", "c", "d"}) base.put(k, k.charAt(0) - 'a');
    WrappedSortedMap map = new WrappedSortedMap(null, base);
    assertEquals(Arrays.asList("a", "b"), list(map.headMap("c").keySet()));
    assertEquals(Arrays.asList("b", "c"), list(map.subMap("b", "d").keySet()));
    map.tailMap("c").keySet().remove("c");
    assertFalse(base.containsKey("c"));
    SortedSet keys = (SortedSet) map.keySet();
    assertSame(keys, map.keySet());
    assertEquals("a", keys.first());
    assertEquals(Arrays.asList("a", "b"), list(keys.headSet("d")));
    assertEquals("d", map.lastKey());
    assertEquals(1, map.get("b"));
  }

  @Test
  public void mapValuesViewFollowsTheStoreBeforeAndAfterItsDelegate() {
    MapBackedStore store = new MapBackedStore();
    store.put("a", 1);
    store.put("b", 2);
    MapValuesView values = new MapValuesView(store);
    assertNull(store.delegateOrNull());
    assertEquals(Arrays.asList(1, 2), list(values));
    for (int i = 3; i <= 10; i++) store.put("k" + i, i);
    assertNotNull(store.delegateOrNull());
    assertEquals(10, values.size());
    assertEquals(10, list(values).get(9));
    values.clear();
    assertTrue(store.isEmpty());
  }

  @Test
  public void concatIteratorWrapsIndicesThenKeys() {
    ConcatIterator it = new ConcatIterator(new zzae(), Arrays.asList(0, 1).iterator(), Collections.singletonList("x").iterator());
    assertEquals(Arrays.asList(new zzat("0"), new zzat("1"), new zzat("x")), list(() -> it));
    assertThrows(NoSuchElementException.class, it::next);
  }

  @Test
  public void indexedListIteratorMovesBothWays() {
    IndexedListIterator it = new IndexedListIterator(3, 1) {
      @Override public Object get(int index) { return "e" + index; }
    };
    assertEquals("e0", it.previous());
    assertFalse(it.hasPrevious());
    assertEquals("e0", it.next());
    assertEquals("e1", it.next());
    assertEquals(2, it.nextIndex());
    assertEquals(1, it.previousIndex());
    assertEquals("e2", it.next());
    assertThrows(NoSuchElementException.class, it::next);
    assertThrows(UnsupportedOperationException.class, () -> it.set("x"));
    assertThrows(IndexOutOfBoundsException.class, () -> new IndexedListIterator(3, 4) {
      @Override public Object get(int index) { return null; }
    });
  }

  @Test
  public void callableAggregateFutureRunsItsCallableOnceInputsAreDone() throws Exception {
    ResolvableFuture<Object> input = ResolvableFuture.create();
    CallableAggregateFuture future = new CallableAggregateFuture(new zzgap<>(Collections.singletonList(input)), true, Runnable::run, () -> "done");
    assertFalse(future.isDone());
    input.set(1);
    assertEquals("done", future.get(5, TimeUnit.SECONDS));
    assertNull(future.task);

    CallableAggregateFuture failing = new CallableAggregateFuture(new zzgap<>(Collections.emptyList()), true, Runnable::run, () -> {
      throw new IOException("boom");
    });
    ExecutionException e = assertThrows(ExecutionException.class, () -> failing.get(5, TimeUnit.SECONDS));
    assertEquals("boom", e.getCause().getMessage());
  }

  @Test
  public void adSignalHandlerHandsTheAssetTextToItsListener() {
    List<List<String>> got = new ArrayList<>();
    zzfil state = new zzfil();
    state.zzae = new zzbzw();
    state.zzae.zza = true;
    state.zzae.zzb = "asset";
    new AdSignalHandler(null, state, new zzbzv() {
      @Override public void zzc(Context context, List<String> assets) { got.add(assets); }
    }, null).zzn();
    assertEquals(Collections.singletonList(Collections.singletonList("asset")), got);
  }

  @Test
  public void protoMessageInfoDecodesFlags() {
    ProtoMessageInfo proto2 = new ProtoMessageInfo(null, "\u0003rest", new Object[0]);
    assertTrue(proto2.isProto2());
    assertEquals(1, proto2.getSyntax());
    ProtoMessageInfo wide = new ProtoMessageInfo(null, "\ud802\u0001", new Object[0]);
    assertEquals(0x3802, wide.flags);
    assertTrue(wide.isProto2());
    assertEquals(2, wide.getSyntax());
  }

  static class Message {
    Object list;
  }

  @Test
  public void generatedListSchemaMergesListsAtAnOffset() throws Exception {
    long offset = UnsafeAccess.UNSAFE.objectFieldOffset(Message.class.getDeclaredField("list"));
    GeneratedListSchema schema = new GeneratedListSchema(null);
    Message mine = new Message();
    zzli<String> frozen = new zzli<>(Collections.singletonList("a"));
    frozen.zzb();
    mine.list = frozen;
    Message theirs = new Message();
    theirs.list = new zzli<>(Arrays.asList("b", "c"));
    schema.mergeListAt(mine, theirs, offset);
    assertEquals(Arrays.asList("a", "b", "c"), mine.list);
    assertEquals(Collections.singletonList("a"), frozen);

    Message empty = new Message();
    empty.list = new zzli<>(Collections.<String>emptyList());
    schema.mergeListAt(empty, theirs, offset);
    assertSame(theirs.list, empty.list);
    schema.makeImmutableAt(mine, offset);
    assertFalse(((zzli) mine.list).zzc());
  }

  @Test
  public void sampleSizeTableReadsNibblesAndWords() {
    byte[] nibbles = new byte[22];
    nibbles[15] = 4;
    nibbles[19] = 3;
    nibbles[20] = 0x3A;
    nibbles[21] = 0x50;
    SampleSizeTable table = new SampleSizeTable(new TrackSource(new zzef(nibbles)));
    assertEquals(3, table.getSampleCount());
    assertEquals(-1, table.getFixedSize());
    assertEquals(Arrays.asList(3, 10, 5), Arrays.asList(table.readSampleSize(), table.readSampleSize(), table.readSampleSize()));
    byte[] words = new byte[22];
    words[15] = 16;
    words[19] = 1;
    words[20] = 1;
    words[21] = 2;
    assertEquals(258, new SampleSizeTable(new TrackSource(new zzef(words))).readSampleSize());
  }

  @Test
  public void elementOffsetReaderReadsTheWordOfAnEntry() throws Exception {
    File file = File.createTempFile("elf", ".bin");
    file.deleteOnExit();
    byte[] data = new byte[100];
    System.arraycopy(new byte[] {1, 2, 3, 4}, 0, data, 8 + 40 + 28, 4);
    Files.write(file.toPath(), data);
    try (DataSource source = new DataSource(file)) {
      assertEquals(0x01020304L, new ElementOffsetReader(source, new ElementLayout(true, 8, 40), 1).value);
      assertEquals(0x04030201L, new ElementOffsetReader(source, new ElementLayout(false, 8, 40), 1).value);
    }
  }

  @Test
  public void numberRounderRoundsHalfUp() throws Exception {
    assertEquals(1.3, NumberRounder.roundHalfUp(1.25, 1), 0);
    assertEquals(-0.13, NumberRounder.roundHalfUp(-0.125, 2), 0);
    assertEquals(1235.0, NumberRounder.roundHalfUp(1234.5, 0), 0);
  }

  @Test
  public void audioStretcherChangesLengthBySpeed() {
    short[] tone = new short[16000];
    for (int i = 0; i < tone.length; i++) tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
    for (float speed : new float[] {2f, 0.5f}) {
      AudioStretcher stretcher = new AudioStretcher(16000, 1, speed, 1f, 16000);
      stretcher.writeInput(ShortBuffer.wrap(tone));
      stretcher.flush();
      int frames = stretcher.pendingOutputBytes() / 2;
      assertEquals(tone.length / speed, frames, 200);
      ShortBuffer out = ShortBuffer.allocate(frames);
      stretcher.readOutput(out);
      assertEquals(0, stretcher.pendingOutputBytes());
    }
  }

  @Test
  public void connectionInputStreamReadsTheErrorBodyOfAFailingStatus() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      byte[] body = "missing".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(404, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/x");
    try {
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      try (ConnectionInputStream in = new ConnectionInputStream(connection)) {
        assertEquals(404, in.connection.getResponseCode());
        assertArrayEquals("missing".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
      }
    } finally {
      server.stop(0);
    }
    // The server is gone: no body to read, the connection's failure reaches the caller.
    HttpURLConnection refused = (HttpURLConnection) url.openConnection();
    assertThrows(IOException.class, () -> new ConnectionInputStream(refused));
  }
}
