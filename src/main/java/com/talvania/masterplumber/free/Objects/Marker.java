/*
 * Declares an empty class that holds no fields and no methods.
 */
package com.talvania.masterplumber.free.Objects;

public class Marker {
}
