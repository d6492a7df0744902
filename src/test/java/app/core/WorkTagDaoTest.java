/*
 * Checks that the @Query strings on app.core's WorkTagDao return the same rows as WorkManager's
 * own tag DAO when run on one shared database. The test builds a WorkManager database and inserts
 * two work specs and three tags. It then reads the query text out of WorkTagDao's class file with
 * ASM and runs it raw through the database's SupportSQLiteDatabase. Results are compared as
 * ordered lists, so each query must match WorkManager's row order as well as its rows.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs WorkTagDao's queries on WorkManager's own database and compares them with its WorkTagDao. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkTagDaoTest
{
	@Test
	public void queriesGiveWhatWorkManagersTagDaoGives() throws Exception
	{
		// Runnable::run as the executor runs any task handed to the database inline, on the
		// calling thread.
		WorkDatabase db = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, true);
		// The tags below refer to these work spec ids, so the specs are inserted first.
		for (String id : new String[] {"w1", "w2"})
		{
			db.workSpecDao().insertWorkSpec(new WorkSpec(id, Worker.class.getName()));
		}
		db.workTagDao().insert(new androidx.work.impl.model.WorkTag("sync", "w1"));
		db.workTagDao().insert(new androidx.work.impl.model.WorkTag("sync", "w2"));
		db.workTagDao().insert(new androidx.work.impl.model.WorkTag("daily", "w1"));
		// The map is keyed by the method names of app.core's WorkTagDao, which differ from
		// WorkManager's: getTagsByWorkSpecId is checked against getTagsForWorkSpecId.
		Map<String, String> sql = queries();
		SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();

		// For w1 the expected rows are its two tags, sync and daily; for sync they are both specs,
		// w1 and w2.
		assertEquals(db.workTagDao().getTagsForWorkSpecId("w1"), run(sqlite, sql.get("getTagsByWorkSpecId"), "w1"));
		assertEquals(db.workTagDao().getWorkSpecIdsWithTag("sync"), run(sqlite, sql.get("getWorkSpecIdsByTag"), "sync"));
		// A tag that no work spec carries must give an empty list rather than null or an error.
		assertEquals(List.of(), run(sqlite, sql.get("getWorkSpecIdsByTag"), "none"));
		db.close();
	}

	private static List<String> run(SupportSQLiteDatabase db, String query, String arg)
	{
		List<String> rows = new ArrayList<>();
		// Room's named parameters such as :id become positional ?, and the single argument is
		// bound to them, so each query checked here takes one argument. Try-with-resources closes
		// the cursor even when a read fails.
		try (Cursor cursor = db.query(query.replaceAll(":\\w+", "?"), new Object[] {arg}))
		{
			while (cursor.moveToNext())
			{
				// Only column 0 is read, as a string, so each query's first selected column is
				// what gets compared.
				rows.add(cursor.getString(0));
			}
		}
		return rows;
	}

	/** The @Query texts by method name; Room keeps them in the class file only. */
	private static Map<String, String> queries() throws Exception
	{
		Map<String, String> sql = new HashMap<>();
		// ClassReader finds the class bytes by name on the class path; flag 0 keeps every part of
		// the class visible to the visitors.
		new ClassReader(WorkTagDao.class.getName()).accept(new ClassVisitor(Opcodes.ASM9)
		{
			@Override
			public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions)
			{
				return new MethodVisitor(Opcodes.ASM9)
				{
					@Override
					public AnnotationVisitor visitAnnotation(String annotation, boolean visible)
					{
						return new AnnotationVisitor(Opcodes.ASM9)
						{
							@Override
							public void visit(String key, Object value)
							{
								// visit runs for every annotation value on every method, so this
								// descriptor check keeps only @Query's value. The method name
								// captured from visitMethod is the map key.
								if (annotation.equals("Landroidx/room/Query;"))
								{
									sql.put(name, (String) value);
								}
							}
						};
					}
				};
			}
		}, 0);
		return sql;
	}
}
