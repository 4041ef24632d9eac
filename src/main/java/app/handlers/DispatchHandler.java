/*
 * Bundles many unrelated callback roles into one class. Each constructor stores a type code and up
 * to two collaborators in target and data, and each method casts those fields to the kinds it
 * needs, so a method only works on an instance built by the matching constructor. The roles
 * include timers keyed by string ids in a shared job map, emoji span deletion and glyph checks,
 * Room migration of the work database, shared-preference storage, Play services task callbacks,
 * re-registering a WebView message listener, and a name=value toString builder. release and
 * toString branch on type to pick their behaviour, and getValue and setValue share data under the
 * instance lock.
 */
package app.handlers;

import app.handlers.a_2;
import app.handlers.i_2;
import app.handlers.o_2;

import a9.c1_2;
import a9.h1_2;
import a9.i1_2;
import a9.q1;

import ads_mobile_sdk.d21;
import ads_mobile_sdk.dw1;
import ads_mobile_sdk.f34;
import ads_mobile_sdk.f5_2;
import ads_mobile_sdk.ga;
import ads_mobile_sdk.go;
import ads_mobile_sdk.iv;
import ads_mobile_sdk.lo;
import ads_mobile_sdk.m3_2;
import ads_mobile_sdk.n21;
import ads_mobile_sdk.q21;
import ads_mobile_sdk.qv;
import ads_mobile_sdk.sa;
import ads_mobile_sdk.u21;
import ads_mobile_sdk.ue;
import ads_mobile_sdk.uh3;
import ads_mobile_sdk.vh0;
import ads_mobile_sdk.wm;
import ads_mobile_sdk.wv;
import ads_mobile_sdk.x4_2;
import ads_mobile_sdk.ya;
import ads_mobile_sdk.yk3;
import ads_mobile_sdk.ze;
import ads_mobile_sdk.zv;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.core.view.i0;
import androidx.emoji2.text.s_2;
import androidx.work.impl.WorkDatabase_Impl;

import c1.r_2;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.k0;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.adapters.admob.banner.AdMobBannerListener;

import games.internal.u;
import games.internal.u0_2;
import games.internal.u1_2;
import games.internal.v1_2;
import games.internal.w0_2;
import games.internal.w1_2;
import games.internal.y;
import games.internal.y1_2;
import games.internal.z0_2;

import h4.j0_2;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import n3.t;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import y7.b0_2;
import y7.d0_2;
import y7.e1_2;
import y7.s1_2;

public class DispatchHandler implements i1_2, q7.a_2, ga, n3.g, wv, OnCompleteListener, x1.b_2, d3.l_2, SuccessContinuation, RemoteCall {
   /**
    * Built by getProfileStoreHandler on its first call and returned by every later call.
    */
   public static DispatchHandler profileStoreInstance;
   /**
    * Set by each constructor. toString gives the name=value layout only for 22, and release takes
    * the WebView path only for 5; every other value cancels jobs.
    */
   public final int type;
   /**
    * Its meaning depends on the constructor, e.g. the coroutine scope for type 11 or the package
    * name for type 6.
    */
   public Object target;
   /**
    * Second collaborator, e.g. the job map for type 11, the SharedPreferences for type 6, or the
    * once-only flag for type 13.
    */
   public Object data;
   public static DispatchHandler instance;

   /**
    * Type 16 chains two sa objects, the second built around the first. Type 27 leaves both fields
    * null. Any other code creates an a6.a_2 store and wraps it in an a3.j_2.
    */
   public DispatchHandler(int type) {
      this.type = type;
      switch(type) {
      case 16: {
         sa first = new sa(13);
         this.target = first;
         this.data = new sa(first, 26);
         return;
      }
      case 27:
         return;
      default: {
         a6.a_2 store = new a6.a_2(0);
         this.target = store;
         this.data = new a3.j_2(store, 1);
         return;
      }
      }
   }

   /**
    * Returns true only after it has deleted a whole emoji span, so the caller can consume the key
    * event. Any modifier key, a missing selection or a range selection returns false and leaves
    * normal deletion to the caller.
    */
   public static boolean deleteEmojiSpan(Editable editable, KeyEvent event, boolean forwardDelete) {
      if(KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         if(selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            s_2[] spans = editable.getSpans(selectionStart, selectionEnd, s_2.class);
            if(spans != null && spans.length > 0) {
               // Only the first matching span is removed. Example: a span covers 3..5 and the
               // cursor sits at 5. Backspace (forwardDelete false) matches spanEnd == 5 and
               // deletes 3..5. A forward delete at 3 also deletes it, and a cursor at 4 deletes it
               // in either direction.
               for(s_2 span : spans) {
                  int spanStart = editable.getSpanStart(span);
                  int spanEnd = editable.getSpanEnd(span);
                  // Remove the whole span when the cursor touches or sits inside it
                  if(forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                        || selectionStart > spanStart && selectionStart < spanEnd) {
                     editable.delete(spanStart, spanEnd);
                     return true;
                  }
               }
            }
         }
      }
      return false;
   }

   /**
    * Handles timer commands keyed by the id field. Scheduling launches a coroutine in the scope
    * held in target and stores its job in the shared map, so a later clear with the same id can
    * find and cancel it. A null action or an unknown command does nothing.
    */
   public void processAction(o0.o_2 executor, c5.l_2 action) {
      b0_2 scope = (b0_2)this.target;
      final ConcurrentHashMap tracker = (ConcurrentHashMap)this.data;
      executor.getClass();
      String command = action.y("action").p();
      final String uid = action.y("id").p();
      if (command != null) {
         int code = command.hashCode();
         // The hashCode switch only narrows the candidates; each case still confirms the match
         // with equals.
         switch(code) {
            case -1735228601:
               if (command.equals("setInterval")) {
                  long t = action.y("delay").m();
                  // Interval delays are floored at 4, so a delay of 0 or 2 runs as 4. setTimeout
                  // passes its delay through unchanged.
                  if (t < 4L) {
                     t = 4L;
                  }

                  s1_2 p = f34.a(scope, null, new qv(t, executor, uid, null), 3);
                  uid.getClass();
                  tracker.put(uid, p);
               }
               break;
            case -1337725356:
               if (command.equals("clearTimeout")) {
                  // Removing before cancelling drops the id from the map even if the job has
                  // already finished. An unknown id returns null and nothing is cancelled.
                  e1_2 p = (e1_2)tracker.remove(uid);
                  if (p != null) {
                     p.cancel(null);
                  }
               }
               break;
            case 1659754143:
               if (command.equals("setTimeout")) {
                  long t = action.y("delay").m();
                  s1_2 p = f34.a(scope, null, new qv(t, executor, uid, this, null), 3);
                  uid.getClass();
                  tracker.put(uid, p);
               }
               break;
            case -167812558:
               if (command.equals("clearInterval")) {
                  e1_2 p = (e1_2)tracker.remove(uid);
                  if (p != null) {
                     p.cancel(null);
                  }
               }
               break;
         }
      }

   }

   @Override
   public void accept(Object api, Object source) {
      TaskCompletionSource aggregate = (TaskCompletionSource)source;
      v1_2 locator = (v1_2)api;
      y1_2 client = (y1_2)locator.getService();
      u0_2 wrapper = new u0_2((u1_2)this.target, aggregate);
      w1_2 stub = (w1_2)this.data;
      Parcel in = client.b();
      int host = y.a;
      in.writeStrongBinder(wrapper);
      y.b(in, stub);
      client.i(2, in);
   }

   @Override
   public Object b(d7.c_2 frame) {
      // getAndSet makes the decrement run at most once per instance, however often this is called.
      // The new counter value is stored in listener.c.
      if(!((AtomicBoolean)this.data).getAndSet(true)) {
         dw1 listener = ((lo)this.target).a;
         listener.c = listener.b.decrementAndGet();
      }

      return z6.k_2.a;
   }

   /**
    * Produces entries in the form name=value for the type 22 toString. String.valueOf turns a null
    * value into "null". Example: add(3, "size") appends "size=3". The builder is presized to the
    * two lengths plus one for the '='.
    */
   public void add(Object value, String name) {
      int nameLength = name.length();
      String text = String.valueOf(value);
      int textLength = text.length();
      String entry = ze.r(name, "=", new StringBuilder(nameLength + 1 + textLength), text);
      ((ArrayList)this.target).add(entry);
   }

   public boolean hasGlyphFor(CharSequence sequence, int start, int end, androidx.emoji2.text.l_2 metadata) {
      // metadata.c caches the check: 0 means not yet tested, 2 means the paint has a glyph, 1
      // means it has none. Only the first call for a given metadata does the paint test.
      if(metadata.c == 0) {
         androidx.emoji2.text.d_2 helper = (androidx.emoji2.text.d_2)this.data;
         i0 emojiId = metadata.b();
         int idStart = emojiId.a(8);
         if(idStart != 0) {
            ((ByteBuffer)emojiId.d).getShort(idStart + emojiId.a);
         }

         helper.getClass();
         ThreadLocal builderPool = androidx.emoji2.text.d_2.b;
         // One StringBuilder is reused per thread. It is reset to length 0 so text from an earlier
         // call never leaks into this one.
         if(builderPool.get() == null) {
            builderPool.set(new StringBuilder());
         }

         StringBuilder builder = (StringBuilder)builderPool.get();
         builder.setLength(0);

         // Copies characters start through end-1. The loop advances the start parameter itself.
         for(; start < end; ++start) {
            builder.append(sequence.charAt(start));
         }

         Paint paint = helper.a;
         String text = builder.toString();
         int testResult = androidx.core.graphics.b_2.a;
         int glyphState;
         if(paint.hasGlyph(text)) {
            glyphState = 2;
         } else {
            glyphState = 1;
         }

         metadata.c = glyphState;
      }

      if(metadata.c == 2) {
         return true;
      }

      return false;
   }

   @Override
   public Object get() {
      // Builds a new c2.f_2 on every call, taking the current value from the provider in target
      // and passing the provider in data as it is.
      return new c2.f_2(new z0_2(6), new z0_2(5), c2.a_2.f, (c2.h_2)((y6.a_2)this.target).get(), (y6.a_2)this.data);
   }

   @Override
   public Object getValue(Object thisRef, u7.m property) {
      thisRef.getClass();
      property.getClass();
      Object state;
      // Reading under the same lock as setValue gives a thread the value most recently stored by
      // another thread.
      synchronized(this) {
         state = this.data;
      }

      return state;
   }

   /**
    * Result code 0 means success and delivers the typeface; any other code is passed on as the
    * failure reason. Both paths run the callback on the executor, never on the calling thread.
    */
   public void deliverTypefaceResult(i_2 result) {
      o_2 executor = (o_2)this.data;
      a3.j_2 callback = (a3.j_2)this.target;
      int code = result.b;
      if(code == 0) {
         Typeface typeface = result.a;
         executor.execute(new j0_2(callback, 1, typeface));
      } else {
         executor.execute(new a_2(callback, code));
      }

   }

   /**
    * Tries to find a chain of registered migrations. If one exists, it drops Room FTS sync
    * triggers, runs each step in order and validates the result. If none exists, it either throws
    * or wipes and recreates the work tables, depending on the configuration flags.
    */
   public void migrate(x0.b_2 sqlDb, int startVersion, int endVersion) {
      a3.j_2 openHelper = (a3.j_2)this.data;
      androidx.room.a_2 configuration = (androidx.room.a_2)this.target;
      if(configuration != null) {
         androidx.room.j_2 container = configuration.d;
         container.getClass();
         List migrations;
         // Walk the registered migrations from startVersion towards endVersion
         findPath: {
            if(startVersion != endVersion) {
               boolean upgrade = endVersion > startVersion;
               ArrayList path = new ArrayList<>();
               int current = startVersion;
               // Upgrades walk the target keys in descending order and take the largest version no
               // higher than endVersion; downgrades walk ascending and take the smallest version
               // no lower than endVersion. Example: 1→4 with steps 1→2, 1→3 and 3→4 gives the path
               // [1→3, 3→4].
               while(upgrade ? current < endVersion : current > endVersion) {
                  TreeMap targets = (TreeMap)container.a.get(current);
                  if(targets != null) {
                     Iterator iterator = (upgrade ? targets.descendingKeySet() : targets.keySet()).iterator();
                     boolean found = false;
                     while(iterator.hasNext()) {
                        Integer key = (Integer)iterator.next();
                        int version = key;
                        if(upgrade ? version <= endVersion && version > current : version >= endVersion && version < current) {
                           path.add(targets.get(key));
                           found = true;
                           current = version;
                           break;
                        }
                     }

                     if(found) {
                        continue;
                     }
                  }

                  // If any version along the way has no usable step, the path becomes null and the
                  // destructive fallback check below runs.
                  migrations = null;
                  break findPath;
               }

               migrations = path;
            } else {
               // Equal versions give an empty path, so only the trigger cleanup and validation
               // run.
               migrations = Collections.EMPTY_LIST;
            }
         }

         if(migrations != null) {
            ArrayList list = new ArrayList<>();
            // All trigger names are collected and the cursor is closed before any DROP runs, so
            // the schema doesn't change while the cursor is reading it.
            Cursor cursor = sqlDb.g("SELECT name FROM sqlite_master WHERE type = \'trigger\'");

            try {
               while(cursor.moveToNext()) {
                  list.add(cursor.getString(0));
               }
            } finally {
               cursor.close();
            }

            int size = list.size();
            for(int index = 0; index < size; ++index) {
               String trigger = (String)list.get(index);
               if(trigger.startsWith("room_fts_content_sync_")) {
                  sqlDb.f("DROP TRIGGER IF EXISTS ".concat(trigger));
               }
            }

            for(t0.a_2 migration : (List<t0.a_2>)migrations) {
               migration.a(sqlDb);
            }

            // If validation passes, the master table is rewritten. Otherwise result.b is passed to
            // f5_2.u with the failure prefix.
            androidx.room.l_2 result = a3.j_2.i(sqlDb);
            if(result.c) {
               createMasterTable(sqlDb);
               return;
            }

            f5_2.u(result.b, "Migration didn't properly handle: ");
            return;
         }
      }

      // With no path, the reset goes ahead only if a configuration exists and either this is a
      // downgrade with k set, or j is false. Every other case throws.
      if(configuration == null || !(startVersion > endVersion && configuration.k || !configuration.j)) {
         throw new IllegalStateException("A migration from " + startVersion + " to " + endVersion + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
      }

      sqlDb.f("DROP TABLE IF EXISTS `Dependency`");
      sqlDb.f("DROP TABLE IF EXISTS `WorkSpec`");
      sqlDb.f("DROP TABLE IF EXISTS `WorkTag`");
      sqlDb.f("DROP TABLE IF EXISTS `SystemIdInfo`");
      sqlDb.f("DROP TABLE IF EXISTS `WorkName`");
      sqlDb.f("DROP TABLE IF EXISTS `WorkProgress`");
      sqlDb.f("DROP TABLE IF EXISTS `Preference`");
      // After the tables are dropped, the registered callbacks are walked and a3.j_2.h runs on the
      // emptied database.
      WorkDatabase_Impl database = (WorkDatabase_Impl)openHelper.b;
      if(database.mCallbacks != null) {
         int i = 0;

         for(int size = database.mCallbacks.size(); i < size; ++i) {
            androidx.room.i_2 iCallback = (androidx.room.i_2)database.mCallbacks.get(i);
            iCallback.getClass();
         }
      }

      a3.j_2.h(sqlDb);
   }

   public void createMasterTable(w0.a_2 db) {
      x0.b_2 sqlDb = (x0.b_2)db;
      sqlDb.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE on a fixed id keeps a single row, so calling this again overwrites the
      // stored hash instead of adding another row.
      sqlDb.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
   }

   @Override
   public void onAdFailedToLoad(t error) {
      ((AdMobBannerListener)this.target).onAdFailedToLoad(error);
   }

   @Override
   public void onAdLoaded(Object ad) {
      m3.c_2 c = (m3.c_2)ad;
      c.getClass();
      x4_2.a.getClass();
      vh0 ads = (vh0)d21.a();
      d0_2.v(((b0_2)ads.t.get()), null, new a8.t((AdMobBannerListener)this.target, c, (m3.b_2)this.data, null, 21), 3);
   }

   @Override
   public void onComplete(Task task) {
      final y7.l_2 continuation = (y7.l_2)this.data;
      wm owner = (wm)this.target;
      task.getClass();
      if(task.isSuccessful()) {
         AppSetIdInfo info = (AppSetIdInfo)task.getResult();
         int duration = x7.b_2.d;
         owner.c.getClass();
         long elapsed = a.a_2.F(SystemClock.elapsedRealtime(), x7.d_2.MILLISECONDS);
         iv result = new iv(info, elapsed);
         continuation.resumeWith(new u21(result));
      } else {
         // Cancellation is checked before getException, so a cancelled task is reported as
         // cancelled rather than as a failure.
         if(task.isCanceled()) {
            CancellationException cancellation = new CancellationException("AppSet Id task was cancelled");
            owner.b.a("AppSet Id task was cancelled", cancellation);
            continuation.resumeWith(new q21("Gms Task for getting AppSetId was cancelled", 1));
            return;
         }

         Exception exception = task.getException();
         // Guarantees the failure path always has a Throwable to log and resume with.
         if(exception == null) {
            exception = new Exception("AppSet Id task wasn\'t successful or cancelled, but had no exception.");
         }

         owner.b.a("Task failed while getting AppSet Id", exception);
         continuation.resumeWith(new n21(exception, 0, null, 6));
      }

   }

   @Override
   public void setValue(Object thisRef, u7.m property, Object value) {
      thisRef.getClass();
      property.getClass();
      // The store and the listener call share the lock, so the listener runs while the monitor is
      // held and a concurrent getValue waits until it returns.
      synchronized(this) {
         this.data = value;
         m7.l_2 listener = (m7.l_2)this.target;
         if(listener != null) {
            listener.invoke(value);
         }
      }

   }

   @Override
   public Task then(Object introduced) {
      // The authentication result is ignored; the chained task is simply the read call held in
      // data, run through target.
      AuthenticationResult message = (AuthenticationResult)introduced;
      return ((w0_2)this.target).doRead((TaskApiCall)this.data);
   }

   @Override
   public String toString() {
      // For type 22 the output looks like "Foo{x=1, y=2}": the simple class name comes from data
      // and the entries come from add. An empty list gives "Foo{}".
      switch(this.type) {
      case 22:
         StringBuilder builder = new StringBuilder(100);
         builder.append(this.data.getClass().getSimpleName()).append('{');
         ArrayList parts = (ArrayList)this.target;
         int length = parts.size();

         for(int i = 0; i < length; ++i) {
            builder.append((String)parts.get(i));
            if(i < length - 1) {
               builder.append(", ");
            }
         }

         return builder.append('}').toString();
      default:
         return super.toString();
      }
   }

   @Override
   public void zza_3() {
      try {
         h1_2 request = (h1_2)this.target;
         ByteBuffer buffer = (ByteBuffer)this.data;
         ReadableByteChannel channel = request.n;
         c1_2 executor = request.a;
         int read;
         if(channel != null) {
            request.w++;
            read = channel.read(buffer);
         } else {
            read = -1;
         }

         if(read != -1) {
            q1 info = request.o;
            executor.a(new a2.f_2(1, executor, info, buffer), "onReadCompleted");
            return;
         }

         Channel openChannel = request.n;
         if(openChannel != null) {
            openChannel.close();
         }

         // compareAndSet from 5 to 7 reports success only when the request is in state 5, and at
         // most once, even if end of stream is reached again.
         if(request.f.compareAndSet(5, 7)) {
            request.c(new a9.u0_2(request, 0), "fireDisconnect");
            q1 info = request.o;
            executor.b(new a9.z0_2(executor, info, 0), "onSucceeded");
         }
      } catch (Throwable thrown) {
         // Rethrows any failure unchanged, including checked IOExceptions from read or close,
         // without wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   public void addItem(ue item) {
      ((List)this.target).add(item);
   }

   /**
    * Generic two-field constructor; target stays null.
    */
   public DispatchHandler(Object service, int version) {
      this.type = version;
      this.data = service;
   }

   public DispatchHandler(Object first, int version, Object second) {
      this.type = version;
      this.target = first;
      this.data = second;
   }

   /**
    * Type 13 instance used by b, which decrements owner's counter at most once.
    */
   public DispatchHandler(lo owner, AtomicBoolean flag) {
      this.type = 13;
      owner.getClass();
      flag.getClass();
      this.target = owner;
      this.data = flag;
   }

   /**
    * Type 22 instance: data supplies the class name and add fills the entry list that toString
    * joins.
    */
   public DispatchHandler(Object instance) {
      this.type = 22;
      k0.i(instance);
      this.data = instance;
      this.target = new ArrayList();
   }

   /**
    * Type 11 instance: a fresh job map shared by processAction and release.
    */
   public DispatchHandler(b0_2 scope) {
      this.type = 11;
      scope.getClass();
      this.target = scope;
      this.data = new ConcurrentHashMap();
   }

   public DispatchHandler(b0_2 scope, zv handler) {
      this.type = 7;
      scope.getClass();
      handler.getClass();
      this.target = scope;
      this.data = handler;
   }

   public DispatchHandler(Context context) {
      this.type = 6;
      this.target = context.getPackageName();
      // Mode 0 opens the file as private to the app. The package name in target labels failure
      // messages.
      this.data = context.getSharedPreferences("paid_storage_sp", 0);
   }

   public DispatchHandler(WebView view, ya bridge) {
      this.type = 5;
      // throw null raises a NullPointerException after the message is passed to v4.d_2.i.
      if(view == null) {
         v4.d_2.i("WebView is null");
         throw null;
      }
      this.target = view;
      this.data = bridge;
   }

   public DispatchHandler(ProfileStoreBoundaryInterface store) {
      this.type = 19;
      this.data = new HashMap();
      this.target = store;
   }

   /**
    * Type 15 instance holding the results of ads_mobile_sdk.h_2.p for high and low.
    */
   public DispatchHandler(int high, int low) {
      this.type = 15;
      this.target = ads_mobile_sdk.h_2.p(high);
      this.data = ads_mobile_sdk.h_2.p(low);
   }

   /**
    * The second argument is not stored.
    */
   public DispatchHandler(k1.h_2 config, a2.e_2 unused, androidx.emoji2.text.d_2 helper) {
      this.type = 17;
      this.target = config;
      this.data = helper;
   }

   public DispatchHandler(uh3 manager, o0.o_2 executor) {
      this.type = 4;
      executor.getClass();
      this.data = manager;
      this.target = executor;
   }

   /**
    * Supports String, Long, Boolean and Integer. commit writes synchronously and returns whether
    * it succeeded. Any other type is logged and reported without being written. A null value
    * matches no branch and throws a NullPointerException at value.getClass().
    */
   public void storePreferenceValue(Object value, String key) {
      boolean success = false;
      String appName = (String)this.target;
      SharedPreferences prefs = (SharedPreferences)this.data;
      if(value instanceof String) {
         success = prefs.edit().putString(key, (String)value).commit();
      } else if(value instanceof Long) {
         success = prefs.edit().putLong(key, ((Long)value).longValue()).commit();
      } else if(value instanceof Boolean) {
         success = prefs.edit().putBoolean(key, ((Boolean)value).booleanValue()).commit();
      } else if(value instanceof Integer) {
         success = prefs.edit().putInt(key, ((Integer)value).intValue()).commit();
      } else {
         String className = String.valueOf(value.getClass());
         Log.e("GpidLifecycleSPHandler", "Unexpected object class " + className + " for app " + appName);
         v4.d_2.m(m3_2.l("Failed to store ", key, " for app ", appName));
         return;
      }

      if(!success) {
         v4.d_2.m(m3_2.l("Failed to store ", key, " for app ", appName));
      }

   }

   public yk3 buildResult() {
      return new yk3((List)this.target, (List)this.data);
   }

   /**
    * Returns null rather than throwing when either argument is null or empty. Otherwise it builds
    * a type 8 instance with owner in target and method in data.
    */
   public static DispatchHandler createIfValid(String owner, String method) {
      if(TextUtils.isEmpty(owner)) {
         v4.d_2.i("Name is null or empty");
         return null;
      } else if(TextUtils.isEmpty(method)) {
         v4.d_2.i("Version is null or empty");
         return null;
      } else {
         return new DispatchHandler(owner, 8, method);
      }
   }

   public void removePreference(String name) throws IOException {
      // A false result from commit becomes an IOException naming the key and the app's package
      // name.
      boolean a = ((SharedPreferences)this.data).edit().remove(name).commit();
      if(!a) {
         String message = m3_2.o("Failed to remove ", name, " for app ").append((String)this.target).toString();
         throw new IOException(message);
      }
   }

   @Override
   public Object a(String eventName, String paramsJSON, UUID eventId, x7.b_2 timeValue, f7.c_2 frame) {
      uh3 manager = (uh3)this.data;
      o0.o_2 executor = (o0.o_2)this.target;
      List references = uh3.Q;
      // Delegates to the manager with the executor from target, passing null and false for the two
      // extra arguments.
      return manager.a(executor, eventName, paramsJSON, eventId, null, false, frame);
   }

   public void release() {
      // Type 5 re-registers the WebView message listener. Every other type cancels and clears all
      // tracked timer jobs.
      switch(this.type) {
      case 5: {
         WebView webView = (WebView)this.target;
         ya bridge = (ya)this.data;
         try {
            // When the feature is unsupported or its class cannot be loaded, bridge.b() runs
            // instead and no listener is registered.
            if(!q8.d_2.o("WEB_MESSAGE_LISTENER")) {
               bridge.b();
               return;
            }
         } catch (NoClassDefFoundError e) {
            bridge.b();
            return;
         }

         try {
            String name = bridge.a();
            WeakHashMap providers = b1.h_2.a;
            c1.c_2 feature = c1.p_2.d;
            if(!feature.b()) {
               throw c1.p_2.a();
            }

            // Any listener already registered under the bridge's name is removed before the new
            // one is added, so a name is never registered twice.
            b1.h_2.c(webView).a.removeWebMessageListener(name);
            sa listener = new sa(this, 15);
            String listenerName = bridge.a();
            // The listener accepts messages from every origin through the "*" rule.
            HashSet origins = new HashSet<>(Arrays.asList(new String[]{"*"}));
            if(!feature.b()) {
               throw c1.p_2.a();
            }

            c1.t provider = b1.h_2.c(webView);
            String[] allowedOrigins = (String[])origins.toArray(new String[0]);
            WebViewProviderBoundaryInterface boundary = provider.a;
            a3.j_2 adapter = new a3.j_2(listener, 7);
            boundary.addWebMessageListener(listenerName, allowedOrigins, new c9.a_2(adapter));
         } catch (Exception e) {
            Log.e("OMIDLIB", "Error adding WebView listener", e);
            bridge.b();
         }
         return;
      }
      default: {
         ConcurrentHashMap jobs = (ConcurrentHashMap)this.data;
         Iterable values = jobs.values();
         values.getClass();
         for(e1_2 job : (Iterable<e1_2>)values) {
            job.getClass();
            job.cancel(null);
         }

         // Clearing after cancelling leaves the map empty, so later clears by id find nothing.
         jobs.clear();
         return;
      }
      }
   }

   public void handleShowWebviewCommand(c5.l_2 action) {
      // A missing url, or one whose element is a c5.k_2, returns early without launching anything.
      c5.i_2 element = action.y("url");
      String url;
      if(element != null) {
         if(element instanceof c5.k_2) {
            element = null;
         }

         if(element != null) {
            url = element.p();
         } else {
            url = null;
         }
      } else {
         url = null;
      }

      if(url == null) {
         return;
      }

      f34.a((b0_2)this.target, null, new go(this, url, null, 17), 3);
   }

   @Override
   public Task a(GoogleApi api) {
      List items = (List)this.data;
      androidx.room.l_2 result = (androidx.room.l_2)this.target;
      // The write call passes result.b, result.c and the item list in data, under method key 6748.
      return api.doWrite(TaskApiCall.builder().run(new u(result.b, result.c, items, 1)).setMethodKey(6748).build());
   }

   public static DispatchHandler getProfileStoreHandler() {
      // The feature check runs before the cache, so an unsupported device throws even if an
      // instance was cached earlier.
      if(!c1.p_2.f.b()) {
         throw c1.p_2.a();
      } else {
         if(profileStoreInstance == null) {
            profileStoreInstance = new DispatchHandler(r_2.a.getProfileStore());
         }

         return profileStoreInstance;
      }
   }

   public static void deleteDatabaseFile(String fileName) {
      // ":memory:" in any case and blank names name no file and are skipped. A failed delete is
      // logged, not thrown.
      if(!fileName.equalsIgnoreCase(":memory:") && fileName.trim().length() != 0) {
         Log.w("SupportSQLite", "deleting the database file: " + fileName);

         try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
         } catch (Exception ex) {
            Log.w("SupportSQLite", "delete failed: ", ex);
         }

      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic casts are erased at runtime, so the original throwable is thrown unchanged. The
      // declared RuntimeException return type lets callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
