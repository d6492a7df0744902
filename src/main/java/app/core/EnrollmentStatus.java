/*
 * Three enrollment states; valueOf matches these lowercase names case-sensitively.
 */
package app.core;

public enum EnrollmentStatus
{
    enrolled,
    pending,
    unenrolled;
}
