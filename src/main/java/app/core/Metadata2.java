package app.core;

/** The "_metadata" block of a paged response; callers read none of its fields yet. */
public class Metadata2 {
}
