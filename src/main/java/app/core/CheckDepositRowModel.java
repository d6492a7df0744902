/*
 * Declares a BaseDataModel subtype that adds no fields or methods.
 */
package app.core;

public class CheckDepositRowModel extends BaseDataModel {
}
