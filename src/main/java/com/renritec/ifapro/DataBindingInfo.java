/*
 * Declares an empty public class with no fields or methods.
 */
package com.renritec.ifapro;

public class DataBindingInfo {
}
