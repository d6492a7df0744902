/*
 * Declares ten lowercase post status constants, with ordinals in declaration order.
 */
package app.core;

public enum PostStatus {
    staged,
    committed,
    pending,
    scheduled,
    processing,
    approved,
    posted,
    canceled,
    failed,
    confirmed,
}
