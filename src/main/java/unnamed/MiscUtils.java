package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.codeworkscreativehub.mlauncher.Mlauncher;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParserException;

public abstract class MiscUtils {
	/**
	 * Maps only the six listed codes to a mode, so code 14 gives MULTIPLY while an unlisted code
	 * such as 7 returns the caller's fallback mode unchanged.
	 */
	public static PorterDuff.Mode getPorterDuffMode(int code, PorterDuff.Mode mode) {
		switch (code) {
		case 3:
			return PorterDuff.Mode.SRC_OVER;
		case 5:
			return PorterDuff.Mode.SRC_IN;
		case 9:
			return PorterDuff.Mode.SRC_ATOP;
		case 14:
			return PorterDuff.Mode.MULTIPLY;
		case 15:
			return PorterDuff.Mode.SCREEN;
		case 16:
			return PorterDuff.Mode.ADD;
		default:
			return mode;
		}
	}
	/**
	 * Returns -1 if the specified bytes are not valid UTF-8, {@code 0} if they are complete and
	 * well-formed, or the state of a truncated trailing sequence otherwise.
	 *
	 * @param start offset of first byte in the string to check
	 * @param limit offset after last byte in the string to check
	 */
	public static int decodeUtf8Check(byte[] bytes, int start, int limit) {
		// Skip the ASCII prefix.
		while (start < limit && bytes[start] >= 0) {
			start++;
		}
		// Bytes are signed, so any non-ASCII byte is negative. For example, C3 A9 is read as one
		// two-byte sequence and the scan goes on, while a lone C3 at the limit returns its own
		// negative value (-61) instead of 0.
		while (start < limit) {
			byte b0 = bytes[start++];
			if (b0 < 0) {
				if (b0 < (byte) 0xE0) { // Two-byte form.

					// If this sequence is truncated, return the lead byte;
					// the caller will interpret this as a truncated sequence.
					if (start >= limit) return b0;

					// The lead byte must be in the range 'C2'..'DF',
					// followed by a continuation byte.
					if (b0 < (byte) 0xC2 || bytes[start++] > (byte) 0xBF) return -1;
				} else if (b0 < (byte) 0xF0) { // Three-byte form.

					// If this sequence is truncated, return the
					// state of the remaining bytes.
					if (start >= limit - 1) return decodeUtf8Tail(bytes, start, limit);

					byte b1 = bytes[start++];
					// Overlong and surrogate forms are rejected here: E0 80 80 fails because after
					// E0 the second byte must be at least A0, and ED A0 80 fails because after ED
					// it must stay below A0.
					if ((b1 > (byte) 0xBF)
						|| (b0 == (byte) 0xE0 && b1 < (byte) 0xA0)
						|| (b0 == (byte) 0xED && b1 >= (byte) 0xA0))
						return -1;

					if (bytes[start++] > (byte) 0xBF) return -1; // Malformed continuation byte.
				} else { // Four-byte form.

					// If this sequence is truncated, return the
					// state of the remaining bytes.
					if (start >= limit - 2) return decodeUtf8Tail(bytes, start, limit);

					int b1 = bytes[start++];
					if (b1 > (byte) 0xBF) return -1; // Malformed continuation byte.
					// Rejects lead/second byte combinations outside the valid code point range.
					if (((b1 + 112) + (b0 << 28)) >> 30 != 0) return -1;
					if (bytes[start++] > (byte) 0xBF) return -1; // Malformed continuation byte.
					if (bytes[start++] > (byte) 0xBF) return -1; // Malformed continuation byte.
				}
			}
		}

		// Reaching here means every lead byte found its full set of continuation bytes before the
		// limit.
		return 0;
	}
	/**
	 * Reads database (detailed) table information
	 */
	public static mq2 readTableInfo(vo2 mdb, String tableName) {

		// Keyed by column name; each value records name, declared type, NOT NULL flag, primary-key
		// position and default text.
		Map columns;
		try (cp2 cursor = mdb.a(
			"PRAGMA table_info(`" + tableName + "`)")) {

			// The do/while loop below relies on this first k() call having returned true before
			// the first row is read.
			if (!cursor.k())
				columns = he0.n;
			else {
				var nameColumnIndex = h41.f(cursor, "name");
				var typeColumnIndex = h41.f(cursor, "type");
				var notNullColumnIndex = h41.f(cursor, "notnull");
				var primaryKeyColumnIndex = h41.f(cursor, "pk");
				var defaultValueColumnIndex = h41.f(cursor, "dflt_value");
				var builder = new ge1();
				do {
					String columnName = cursor.d(nameColumnIndex);
					String columnType = cursor.d(typeColumnIndex);
					// notnull is stored as a number, so any nonzero value counts as NOT NULL.
					boolean columnNotNull = cursor.getLong(notNullColumnIndex) != 0;
					int columnPrimaryKey = (int) cursor.getLong(primaryKeyColumnIndex);
					// A column with no default keeps null here rather than an empty string.
					String columnDefaultValue = cursor.isNull(defaultValueColumnIndex) ? null : cursor.d(defaultValueColumnIndex);
					builder.put(columnName, new jq2(columnName, columnType, columnNotNull, columnPrimaryKey, columnDefaultValue, 2));

				} while (cursor.k());
				columns = builder.b();
			}
		}

		wf2 foreignKeysSet;
		try (cp2 cursor = mdb.a(
			"PRAGMA foreign_key_list(`" + tableName + "`)")) {
			int idColumnIndex = h41.f(cursor, "id");
			int seqColumnIndex = h41.f(cursor, "seq");
			int tableColumnIndex = h41.f(cursor, "table");
			int onDeleteColumnIndex = h41.f(cursor, "on_delete");
			int onUpdateColumnIndex = h41.f(cursor, "on_update");
			// readForeignKeys reads the cursor to its end, which is why the rewind below must come
			// before the second pass over the same rows.
			var keyColumns = readForeignKeys(cursor);
			// Rewind the statement after reading the key columns.
			cursor.h();
			var fkBuilder = new wf2();
			// For example, a key with id 0 whose rows are (seq 0: a→x) and (seq 1: b→y) yields one
			// kq2 with from [a, b] and to [x, y], in keyColumns order.
			while (cursor.k()) {
				// A multi-column foreign key has one row per column. Only its seq 0 row creates
				// the key, and its columns come from every entry in keyColumns with the same id.
				if (cursor.getLong(seqColumnIndex) == 0) {
					int id = (int) cursor.getLong(idColumnIndex);
					var fromColumns = new ArrayList();
					var toColumns = new ArrayList();
					var idCols = new ArrayList();
					var keyColumnsIt = keyColumns.iterator();
					while (keyColumnsIt.hasNext()) {
						var item = keyColumnsIt.next();
						if (((ol0) item).n == id) {
							idCols.add(item);
						}
					}
					var idColsIt = idCols.iterator();
					while (idColsIt.hasNext()) {
						var item = (ol0) idColsIt.next();
						fromColumns.add(item.p);
						toColumns.add(item.q);
					}
					fkBuilder.add(new kq2(cursor.d(tableColumnIndex),
						cursor.d(onDeleteColumnIndex),
						cursor.d(onUpdateColumnIndex),
						fromColumns, toColumns));
				}
			}

			foreignKeysSet = i61.c(
				fkBuilder);
		}

		wf2 indicesSet;
		try (cp2 cursor = mdb.a(
			"PRAGMA index_list(`" + tableName + "`)")) {
			var nameColumnIndex = h41.f(cursor, "name");
			var originColumnIndex = h41.f(cursor, "origin");
			var uniqueColumnIndex = h41.f(cursor, "unique");
			if (nameColumnIndex == -1 || originColumnIndex == -1 || uniqueColumnIndex == -1) {
				indicesSet = null;
			} else {
				var indices = new wf2();
				boolean complete = true;
				while (cursor.k()) {
					// SQLite reports origin "c" for indices made by CREATE INDEX; rows for UNIQUE
					// or PRIMARY KEY constraints are skipped.
					if ("c".equals(cursor.d(originColumnIndex))) {
						var index = readIndexInfo(mdb,
							cursor.d(nameColumnIndex),
							cursor.getLong(uniqueColumnIndex) == 1L);
						if (index == null) {
							complete = false;
							break;
						}
						indices.add(index);
					}
				}
				// An unreadable index makes the whole index set unknown.
				indicesSet = complete ? i61.c(indices) : null;
			}
		}

		return new mq2(tableName, columns, foreignKeysSet, indicesSet);
	}

	/**
	 * Collects one ol0 per foreign_key_list row with its id, seq, from-column and to-column, then
	 * passes the collected rows through p93.k and kt.e1 to form the returned list. It leaves the
	 * cursor past its last row.
	 */
	public static final List readForeignKeys(cp2 cursor) {
		int idIdx = h41.f(cursor, "id");
		int seqIdx = h41.f(cursor, "seq");
		int fromIdx = h41.f(cursor, "from");
		int toIdx = h41.f(cursor, "to");
		pa1 rows = p93.q();
		while (cursor.k()) {
			int id = (int) cursor.getLong(idIdx);
			int seq = (int) cursor.getLong(seqIdx);
			String from = cursor.d(fromIdx);
			String to = cursor.d(toIdx);

			rows.add(new ol0(id, seq, from, to));
		}

		return kt.e1(p93.k(rows));
	}

	/**
	 * Returns null when index_xinfo lacks any needed column. Otherwise it returns the index's key
	 * column names and their ASC or DESC orders as two lists in matching positions.
	 */
	public static final lq2 readIndexInfo(vo2 mdb, String indexName, boolean unique) {

		try (cp2 cursor = mdb.a("PRAGMA index_xinfo(`" + indexName + "`)")) {
			int seqnoIdx = h41.f(cursor, "seqno");
			int cidIdx = h41.f(cursor, "cid");
			int nameIdx = h41.f(cursor, "name");
			int descIdx = h41.f(cursor, "desc");
			if (seqnoIdx == -1 || cidIdx == -1 || nameIdx == -1 || descIdx == -1) return null;

			var namesBySeqno = new LinkedHashMap();
			var ordersBySeqno = new LinkedHashMap();

			while (cursor.k()) {
				int cid = (int) cursor.getLong(cidIdx);
				// SQLite gives negative cid values for the rowid and for expression columns; these
				// have no column name, so they are left out.
				if (cid >= 0) {
					int seqno = (int) cursor.getLong(seqnoIdx);
					String name = cursor.d(nameIdx);
					String order = cursor.getLong(descIdx) > 0 ? "DESC" : "ASC";

					namesBySeqno.put(seqno, name);
					ordersBySeqno.put(seqno, order);
				}
			}

			// The entry sets are ordered by zj0 comparators before their values are taken. Both
			// maps share the same seqno keys, so the two lists stay paired when both comparators
			// order them alike.
			Iterable sortedNames = kt.f1(namesBySeqno.entrySet(), new zj0((byte) 25));
			var names = new ArrayList(lt.v0(sortedNames, 10));
			var namesIt = sortedNames.iterator();

			while (namesIt.hasNext()) {
				var e = (Map.Entry) namesIt.next();
				names.add(e.getValue());
			}

			var columnNames = kt.l1(names);

			Iterable sortedOrders = kt.f1(ordersBySeqno.entrySet(), new zj0((byte) 26));
			var orderValues = new ArrayList(lt.v0(sortedOrders, 10));
			var ordersIt = sortedOrders.iterator();

			while (ordersIt.hasNext()) {
				var e = (Map.Entry) ordersIt.next();
				orderValues.add(e.getValue());
			}

			var orders = kt.l1(orderValues);

			return new lq2(indexName, unique, columnNames, orders);
		}
	}

	/**
	 * The result has two fewer slots, so an array of fewer than two elements makes the allocation
	 * throw NegativeArraySizeException. For example, length 5 gives a result of length 3.
	 */
	public static final Object[] removeTwoElements(int index, Object[] array) {
		Object[] result = new Object[array.length - 2];
		fg.f0(array, result, 0, index, 6);
		fg.d0(array, result, index, index + 2, array.length);

		return result;
	}

	/**
	 * Returns a new array one slot shorter, for example length 4 to length 3. An empty input
	 * throws NegativeArraySizeException at allocation.
	 */
	public static final Object[] removeElementAt(int index, Object[] array) {
		Object[] result = new Object[array.length - 1];
		fg.f0(array, result, 0, index, 6);
		fg.d0(array, result, index, index + 1, array.length);

		return result;
	}

	/**
	 * A collection of zero or one element is returned as the same object. Larger ones are rebuilt
	 * into a new bk2, and each pass of the loop appends items chosen through ts1 using the
	 * comparator's keys.
	 */
	public static final Collection sortWithComparator(Collection collection, po0 comparator) {
		collection.getClass();

		if (collection.size() <= 1) {
			return collection;
		}

		var workingList = new LinkedList(collection);
		var result = new bk2();

		while (!workingList.isEmpty()) {
			var maximal = CollectionsKt.first(workingList);
			var updatedWorkingList = new bk2();

			var convert = ts1.g(maximal, workingList, comparator,
				new di1(updatedWorkingList, (byte) 3));

			// When ts1.g yields exactly one element and its callback added nothing to
			// updatedWorkingList, that element is appended directly.
			if (convert.size() == 1 && updatedWorkingList.isEmpty()) {
				var item = kt.a1(convert);
				item.getClass();
				result.add(item);
			} else {
				var maxElement = ts1.s(convert, comparator);

				var maxValue = (gn) comparator.p(maxElement);
				var iterator = convert.iterator();

				while (iterator.hasNext()) {
					var element = iterator.next();
					element.getClass();
					var key = (gn) comparator.p(element);

					// Elements whose key ts1.k rejects against the maximal element's key are
					// appended before the maximal element itself.
					if (!ts1.k(maxValue, key)) {
						updatedWorkingList.add(element);
					}
				}

				if (!updatedWorkingList.isEmpty()) {
					result.addAll(updatedWorkingList);
				}

				result.add(maxElement);
			}
		}

		return result;
	}

	/**
	 * Returns the value of the first entry, in map iteration order, whose key's o field equals id,
	 * or null when none matches.
	 */
	public static final s8 findHolderById(y8 rootModifierLocalProvider, int id) {
		var holders = rootModifierLocalProvider.getLayoutNodeToHolder();

		Iterator it = holders.entrySet().iterator();

		while (it.hasNext()) {
			var element = (Map.Entry) it.next();
			if (((t61) (element.getKey())).o == id) {
				return (s8) (element != null ? element.getValue() : null);
			}
		}

		return null;
	}

	/**
	 * For code 5 and message "busy" the text is "Error code: 5, message: busy". A null message
	 * makes String.concat throw NullPointerException before the SQLException.
	 */
	public static final void throwSqlError(String message, int code) {
		message = "Error code: " + code + ", message: ".concat(message);
		throw new SQLException(message);
	}

	/**
	 * Kinds 2 and 4, and every kind not listed, return null.
	 */
	public static final String getWidgetClassName(int kind) {
		if (kind == 0) {
			return "android.widget.Button";
		}
		if (kind == 1) {
			return "android.widget.CheckBox";
		}
		if (kind == 3) {
			return "android.widget.RadioButton";
		}
		if (kind == 5) {
			return "android.widget.ImageView";
		}
		if (kind == 6) {
			return "android.widget.Spinner";
		}
		if (kind != 7) {
			return null;
		}
		return "android.widget.NumberPicker";
	}

	/**
	 * Shifts the event by minus the offset, runs block on it, then shifts it back and restores the
	 * saved action. The caller's event therefore ends unchanged even when cancel turned it into
	 * ACTION_CANCEL for the block.
	 */
	public static final void dispatchOffsetEvent(ix1 scope, long offset, po0 block, boolean cancel) {
		MotionEvent motionEvent = scope.a();
		if (motionEvent != null) {
			int action = motionEvent.getAction();
			if (cancel) {
				motionEvent.setAction(MotionEvent.ACTION_CANCEL);
			}

			// The offset packs x in the high 32 bits and y in the low 32 bits.
			float offsetX = -Float.intBitsToFloat((int) (offset >> 32));
			motionEvent.offsetLocation(offsetX, -Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)));

			// With an offset packing x=10 and y=20, the block sees a point at (px-10, py-20).
			block.p(motionEvent);
			offsetX = Float.intBitsToFloat((int) (offset >> 32));
			motionEvent.offsetLocation(offsetX, Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)));
			// Restoring the action after the reverse shift undoes the temporary cancel.
			motionEvent.setAction(action);

			return;
		}
		throw new IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.");
	}
	/**
	 * Uses only the first three (x, y) pairs, so it gives the area of that triangle. Fewer than
	 * six floats yields 0.
	 */
	public static float polygonArea(float[] verticesInPx) {
		if (verticesInPx.length < 6) {
			return 0.0f;
		} else {
			// For (0,0), (4,0), (0,3) the sum is 4*3 = 12; halving gives 6, and the sign flip
			// below makes clockwise input positive too.
			float area = verticesInPx[0] * verticesInPx[3] + verticesInPx[1] * verticesInPx[4] + verticesInPx[2] * verticesInPx[5]
				- verticesInPx[3] * verticesInPx[4] - verticesInPx[1] * verticesInPx[2] -
				verticesInPx[0] * verticesInPx[5];
			area *= 0.5f;
			return (area < 0.0f) ? -area : area;
		}
	}
	/**
	 * Attaches only when the store holds an entry under the saved-state tag and that entry's p
	 * flag is false; otherwise nothing happens.
	 */
	public static final void attachSavedStateLifecycle(d23 viewModelStore, ob1 lifecycleOwner, j91 savedStateLifecycle) {
		lifecycleOwner.getClass();
		savedStateLifecycle.getClass();
		pb2 attachedSavedStateHandle = (pb2) viewModelStore.c("androidx.lifecycle.savedstate.vm.tag");
		if (attachedSavedStateHandle != null && !attachedSavedStateHandle.p) {
			attachedSavedStateHandle.h(lifecycleOwner, savedStateLifecycle);
			v81 state = savedStateLifecycle.h;
			// In a state past INITIALIZED but before STARTED, the h40 observer is registered so
			// the work waits; any other state calls T0 at once.
			if (state != v81.INITIALIZED && state.compareTo(v81.STARTED) < 0) {
				savedStateLifecycle.a(new h40(savedStateLifecycle, lifecycleOwner, (byte) 3));
			} else {
				lifecycleOwner.T0();
			}
		}
	}
	/**
	 * Checks bits 32 to 39. A value from packInt has bit 32 set and passes, while 0x12345 has them
	 * all clear and triggers lv0.a.
	 */
	public static final void checkSpecified(long packed) {
		if ((packed & 0xFF00000000L) == 0L) {
			lv0.a("Cannot perform operation for Unspecified type.");
		}
	}

	/**
	 * The first call with a null cur adopts type. Later calls must pass the same type, or an
	 * XmlPullParserException reports both names and value.data.
	 */
	public static dm1 assertTypeMatch(TypedValue value, dm1 cur, dm1 type, String msg, String from) throws XmlPullParserException {
		if (cur != null) {
			if (cur != type) {
				throw new XmlPullParserException("Type is " + msg + " but found " + from + ": " + value.data);
			}
		} else {
			cur = type;
		}
		return cur;
	}
	/**
	 * min is tested first, so if min exceeds max a low value returns min. For example, clamp(5, 0,
	 * 3) is 3 and clamp(-2, 0, 3) is 0.
	 */
	public static int clamp(int value, int min, int max) {
		if (value < min) {
			return min;
		} else {
			return (value > max ? max : value);
		}
	}
	/**
	 * A zero code throws NullPointerException. Otherwise ordinal 0 maps to 3, ordinals 1 and 2 map
	 * to themselves, and any other ordinal calls c51.d() and then returns 0.
	 */
	public static final int mapCode(int code) {
		if (code == 0) {throw (new NullPointerException());}

		switch (Outlines.ordinal(code)) {
			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 2;
			default:
				c51.d();
				return 0;
		}
	}
	/**
	 * A null style selects -1 and falls to the default, so null and the case-2 style both give
	 * z60.a.
	 */
	public static final y60 toPresetStyle(b22 style) {
		switch (style == null ? -1 : g22.$SwitchMap$unnamed$b22[style.ordinal()]) {
			case 1: {
				return z60.d;
			}
			case 2: {
				return z60.a;
			}
			case 3: {
				return z60.b;
			}
			case 4: {
				return z60.c;
			}
			case 5: {
				return z60.e;
			}
			case 6: {
				return z60.f;
			}
			default: {
				return z60.a;
			}
		}
	}
	/**
	 * Steps the statement once and then closes the cursor; any returned rows are discarded.
	 */
	public static final void executeQuery(vo2 mdb, String query) {
		try (cp2 cursor = mdb.a(query)) {
			cursor.k();
		}
	}
	/**
	 * Searches each direct child's subtree in child order, so the parent's own id is never
	 * matched. A non-ViewGroup parent returns null.
	 */
	public static View findViewInChildren(View parent, int id) {
		if (!(parent instanceof ViewGroup)) {
			return null;
		}

		ViewGroup vg = (ViewGroup) parent;

		int childCount = vg.getChildCount();

		for (int index = 0; index < childCount; index++) {
			View view = vg.getChildAt(index).findViewById(id);
			if (view != null) {
				return view;
			}
		}

		return null;
	}
	/**
	 * A null source throws NullPointerException at getClass before any field is read.
	 */
	public static final x73 toSnapshot(k83 source) {
		source.getClass();
		return new x73(source.a, source.t);
	}
	/**
	 * Reads the static Mlauncher.appContext on every call and throws IllegalStateException if it
	 * has not been set.
	 */
	public static Context getAppContext() {
		Context context = Mlauncher.appContext;

		if (context != null) {
			return context;
		} else {
			throw new IllegalStateException("Mlauncher not initialized. Ensure Mlauncher.initialize(context) is called early.");
		}
	}
	/**
	 * Looks for a name in one of two tables: um.a keyed by the overridden descriptor's x60.g value
	 * for rz1 descriptors, or sl2.i keyed by the f51.k signature for bj2 descriptors. Any miss
	 * along the way returns null.
	 */
	public static final String findMappedName(kp0 descriptor) {
		in mapped;
		if (e51.z(descriptor)) {
			mapped = findMappedClass(descriptor);
		} else {
			mapped = null;
		}

		if (mapped != null) {
			in original = x60.i(mapped);
			if (original instanceof rz1) {
				e51.z(original);
				in overridden = x60.b(x60.i(original), r5.G);
				if (overridden != null) {
					xk1 name = (xk1) um.a.get(x60.g(overridden));
					if (name != null) {
						return name.b();
					}
				}
			} else if (original instanceof bj2) {
				int ignored = sm.l;
				LinkedHashMap namesBySignature = sl2.i;
				String signature = f51.k((bj2) original);
				xk1 name;
				if (signature == null) {
					name = null;
				} else {
					name = (xk1) namesBySignature.get(signature);
				}

				if (name != null) {
					return name.b();
				}
			}
		}

		return null;
	}
	/**
	 * A descriptor qualifies when its own name is in sl2.j or its x60.i descriptor's name is in
	 * um.d. rz1 and pz1 then look up at1.M, bj2 looks up at1.N, and other kinds return null.
	 */
	public static final in findMappedClass(in descriptor) {
		descriptor.getClass();
		if (sl2.j.contains(descriptor.getName())
			|| um.d.contains(x60.i(descriptor).getName())) {
			if (descriptor instanceof rz1 || descriptor instanceof pz1) {
				return x60.b(descriptor, at1.M);
			} else if (descriptor instanceof bj2) {
				return x60.b(descriptor, at1.N);
			}
		}

		return null;
	}
	/**
	 * Falls back to the sl2.e name set with at1.O only when findMappedClass returned null.
	 */
	public static final in findMappedClassOrNull(in descriptor) {
		descriptor.getClass();
		in mapped = findMappedClass(descriptor);

		if (mapped != null) {
			return mapped;
		} else {
			int ignored = tm.l;
			xk1 name = descriptor.getName();
			name.getClass();

			if (sl2.e.contains(name)) {
				return x60.b(descriptor, at1.O);
			}

			return null;
		}
	}
	/**
	 * Narrows to float first, so precision beyond float is lost and very large values become
	 * infinity.
	 */
	public static final long packDouble(double value) {
		return packLongFloat(4294967296L, (float) value);
	}
	/**
	 * 4294967296 is 1L << 32, so packInt(2) gives 0x0000000140000000: bit 32 set plus the raw bits
	 * of 2.0f.
	 */
	public static final long packInt(int value) {
		return packLongFloat(4294967296L, value);
	}
	/**
	 * Returns null when no action is registered, the action is null, or it returns false.
	 */
	public static final ls2 getFirstResult(se2 view) {
		var results = new ArrayList();

		t1 semanticsAction = (t1) view.n.g(re2.a);

		if (semanticsAction != null) {
			var action = (po0) semanticsAction.b;

			if (action != null) {

				// The action fills results. A true result with nothing added makes get(0) throw
				// IndexOutOfBoundsException.
				if ((Boolean) action.p(results)) {
					return (ls2) results.get(0);
				}
			}
		}

		return null;
	}
	/**
	 * Walks the chain from v60.j(originalType) onward. For each non-i71 type it runs a
	 * breadth-first search from its L() value for a supertype whose classifier equals the target's
	 * r0(), and returns !e51.z(current) for the first type where that search succeeds. It returns
	 * false when the chain ends without a match.
	 */
	public static final boolean hasSupertypeMatch(zh1 originalType, in targetClassDescriptor) {
		originalType.getClass();
		targetClassDescriptor.getClass();
		e30 desc = targetClassDescriptor.m_2();
		p51 targetTypeParam = ((zh1) desc).L();

		for (zh1 current = v60.j(originalType); current != null; current = v60.j(current)) {
			if (!(current instanceof i71)) {
				ej2 typeParamValue = current.L();
				if (typeParamValue == null) {
					throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
						"subtype",
						"kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
						"findCorrespondingSupertype"));
				}

				// Breadth-first search through the supertypes for the target constructor.
				var queue = new ArrayDeque();
				dz2 propagated = null;
				// Each ko2 node links back to the node it was reached from, so a match can be
				// traced back to the start.
				queue.add(new ko2(typeParamValue, null));

				rw2 superType = targetTypeParam.r0();

				while (!queue.isEmpty()) {
					ko2 head = (ko2) queue.poll();

					p51 dp = head.a;
					rw2 classifier = dp.r0();

					if (classifier == null) {
						h41.a(3);
						throw null;
					}
					if (superType == null) {
						h41.a(4);
						throw null;
					}

					// On a match the found type is carried back through every earlier node on its
					// path. nullable becomes true if any type on that path is nullable.
					if (classifier.equals(superType)) {
						boolean nullable = dp.s0();
						ko2 node = head;

						// Substitute the found type back through the path to the original type.
						while (true) {
							node = node.b;
							if (node == null) {
								break;
							}
							p51 type = node.a;
							List arguments = type.p0();
							tw substitutor = tw2.b;

							boolean projected = false;
							for (Object argument : arguments) {
								// Any argument whose a() is not 1 sends substitution through the
								// c30.h/ex0.m0 branch instead of the direct one.
								if (((ox2) argument).a() != 1) {
									projected = true;
									break;
								}
							}

							if (projected) {
								dp = (p51) c30.h(tx2.e(
									ex0.m0(
										substitutor.b(
											type.r0(),
											type.p0()))
								).h(1, dp)).b;
							} else {
								dp = tx2.e(
									substitutor.b(
										type.r0(),
										type.p0())
								).h(1, dp);
							}

							nullable = nullable || type.s0();
						}

						rw2 substitutedConstructor = dp.r0();
						if (substitutedConstructor == null) {
							h41.a(3);
							throw null;
						}
						if (!substitutedConstructor.equals(superType)) {
							throw new AssertionError("Type constructors should be equals!\nsubstitutedSuperType: "
								+ p41.m(substitutedConstructor) + ", \n\nsupertype: " + p41.m(superType) + " \n"
								+ substitutedConstructor.equals(superType));
						}

						propagated = vx2.h(dp, nullable);

						break;
					}

					// Null supertypes throw NullPointerException through requireNonNull instead of
					// entering the queue.
					for (p51 supertype : (Collection<p51>) classifier.e()) {
						queue.add(new ko2(Objects.requireNonNull(supertype), head));
					}
				}

				if (propagated != null) {
					return !e51.z(current);
				}
			}
		}

		return false;
	}
	/**
	 * As signed bytes, lead F5 (-11) exceeds F4 (-12) and gives -1; a valid pair XORs the trail,
	 * shifted up 8 bits, into the lead.
	 */
	public static int combineUtf8Pair(int leadByte, int trailByte) {
		return (leadByte <= (byte) 0xF4 && trailByte <= (byte) 0xBF) ? (leadByte ^ (trailByte << 8)) : -1;
	}
	/**
	 * index points just past the lead byte, and limit - index counts the bytes left after it. The
	 * callers above only pass 0, 1 or 2, and any other count throws AssertionError.
	 */
	public static int decodeUtf8Tail(byte[] bytes, int index, int limit) {
		byte b0 = bytes[index - 1];
		switch (limit - index) {
			case 0:
				if (b0 > (byte) 0xF4) return -1;
				return b0;
			case 1:
				return combineUtf8Pair(b0, bytes[index]);
			case 2: {
				byte b1 = bytes[index];
				byte b2 = bytes[index + 1];
				if (b0 <= (byte) 0xF4 && b1 <= (byte) 0xBF && b2 <= (byte) 0xBF) {
					// Packs the lead and both leftover bytes into one int, at bit offsets 0, 8 and
					// 16.
					return b0 ^ b1 << 8 ^ b2 << 16;
				}
				return -1;
			}
			default:
				throw new AssertionError();
		}
	}
	/**
	 * Keeps 5 bits; for example, value 352 with shift 5 gives 11, since 352 >> 5 = 11.
	 */
	public static final int extractBits(int value, int shift) {
		return (value >> shift) & 0x1F;
	}
	/**
	 * index may range from 0 to array.length. v1 and v2 land at index and index+1 in a result two
	 * slots longer.
	 */
	public static final Object[] insertTwoAt(Object[] array, int index, Object v1, Object v2) {
		var result = new Object[array.length + 2];
		fg.f0(array, result, 0, index, 6);
		fg.d0(array, result, index + 2, index, array.length);
		result[index] = v1;
		result[index+1]=v2;

		return result;
	}
	/**
	 * Creates the op1 observer once and caches it in the coordinator's t field, so later calls
	 * reuse it.
	 */
	public static final void observeReads(th1 layoutModifierNodeCoordinator, Function0 block) {
		op1 observer = layoutModifierNodeCoordinator.t;

		if (observer == null) {
			observer = new op1((np1) layoutModifierNodeCoordinator);
			layoutModifierNodeCoordinator.t = observer;
		}

		bt1 snapshotObserver = c30.X(layoutModifierNodeCoordinator).getSnapshotObserver();
		snapshotObserver.a.b(observer, kj0.K, block);
	}
	/**
	 * The mask is needed because the int bits sign-extend: -1f (0xBF800000) would otherwise fill
	 * the upper 32 bits with ones and erase floatDigits.
	 */
	public static final long packLongFloat(long floatDigits, float value) {
		return floatDigits | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
	}
	public void noOp() {
	}
}
