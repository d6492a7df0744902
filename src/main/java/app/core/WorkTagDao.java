/*
 * Reads and writes WorkTag rows: it inserts a pair and looks up tags by work id or work ids by
 * tag.
 */
package app.core;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The Data Access Object for {@link WorkTag} objects.
 *
 * @hide
 */
@Dao
public interface WorkTagDao {

    /**
     * Inserting a pair that is already stored is skipped silently under IGNORE.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(WorkTag workTag);

    @Query("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=:id")
    List<String> getTagsByWorkSpecId(String id);

    /**
     * Returns an empty list when no row has the tag.
     */
    @Query("SELECT work_spec_id FROM worktag WHERE tag=:tag")
    List<String> getWorkSpecIdsByTag(String tag);
}
