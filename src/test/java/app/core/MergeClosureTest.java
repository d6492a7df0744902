/*
 * Checks MergeClosure's merge rules against a map-backed Json. A map is copied in and the same
 * Json is returned. For a list, the first element is the key: one remaining element is stored as
 * is, several are stored as a list, and a list holding only a key returns null and stores nothing.
 * Three true closures must return true when called.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MergeClosureTest
{
	/** A JSON object as the closures see it: element(key, value) stores the value. */
	public static class Json extends HashMap<String, Object>
	{
		public Json element(String key, Object value)
		{
			put(key, value);
			return this;
		}
	}

	@Test
	public void mergeCopiesMapsAndStoresKeyedLists() throws Throwable
	{
		Json json = new Json();
		MergeClosure closure = new MergeClosure(json, null);

		// merge returns the Json it was built with, not a copy, when it is given a map.
		assertSame(json, closure.merge(Map.of("a", 1)));
		closure.merge(new ArrayList<>(List.of("b", 2)));
		closure.merge(new ArrayList<>(List.of("c", 3, 4)));
		// A list with only a key returns null, and the equality check below shows "d" was never
		// stored.
		assertNull(closure.merge(new ArrayList<>(List.of("d"))));

		assertEquals(Map.of("a", 1, "b", 2, "c", List.of(3, 4)), json);
	}

	@Test
	public void trueClosuresAnswerTrueWhenCalled() throws Throwable
	{
		assertEquals(true, new DefaultTrueClosure(null, null).call("x"));
		assertEquals(true, new FlagTrueClosure(null, null).call((Object) null));
		assertEquals(true, new ProbeTrueClosure(null, null).invokeDoCall());
	}
}
