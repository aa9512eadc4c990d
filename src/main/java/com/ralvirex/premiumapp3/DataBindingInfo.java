/*
 * Empty marker class with no fields or methods; it carries no state.
 */
package com.ralvirex.premiumapp3;

public class DataBindingInfo {
}
