/*
 * Room entity linking a tag to a work id. The composite primary key allows one row per distinct
 * tag and id pair.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.work.impl.model.WorkSpec;

/**
 * A data class associating a particular tag with a particular unique work {@link String} ID.
 *
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(primaryKeys = {"tag", "work_spec_id"},
        foreignKeys = @ForeignKey(entity = WorkSpec.class,
                parentColumns = "id",
                childColumns = "work_spec_id",
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE),
        indices = {
                @Index(value = "work_spec_id")
        })
public class WorkTag {

    @ColumnInfo(name = "tag")
    @NonNull
    public final String tag;

    // Must match the id of an existing WorkSpec; deleting or changing that id deletes or updates
    // this row through the cascading foreign key. The index on this column serves those cascades
    // and lookups by id.
    @ColumnInfo(name = "work_spec_id")
    @NonNull
    public final String workSpecId;

    public WorkTag(@NonNull String tag, @NonNull String workSpecId) {
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
