/*
 * Room table row linking a dependent work spec to a prerequisite one. The two id columns form a
 * composite primary key, so each pair is stored only once. Both columns reference WorkSpec's id
 * with action 5, Room's CASCADE, so deleting or re-keying either spec removes or updates the link.
 * Each column has its own index, which speeds lookups from either side.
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
 * Records that one {@link WorkSpec} depends on a prerequisite {@link WorkSpec}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(
        foreignKeys = {
        @ForeignKey(
                parentColumns = "id",
                onDelete = 5,
                onUpdate = 5,
                childColumns = "work_spec_id",
                entity = WorkSpec.class),
        @ForeignKey(
                parentColumns = "id",
                onDelete = 5,
                onUpdate = 5,
                childColumns = "prerequisite_id",
                entity = WorkSpec.class)
        },
        primaryKeys = {"work_spec_id", "prerequisite_id"},
        indices = {
        @Index(value = "work_spec_id"),
        @Index(value = "prerequisite_id")
        }
)
public class WorkSpecDependency {
    // Id of the work that waits on the prerequisite.
    @ColumnInfo(name = "work_spec_id")
    @NonNull
    public final String workSpecId;

    @ColumnInfo(name = "prerequisite_id")
    @NonNull
    public final String prerequisiteId;

    // No checks run here; the non-null markers only declare a contract for callers.
    public WorkSpecDependency(@NonNull String workSpecId, @NonNull String prerequisiteId) {
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
