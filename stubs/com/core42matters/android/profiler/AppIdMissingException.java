/*
 * Stand-in for the 42matters profiler's exception for a missing app id.
 */
package com.core42matters.android.profiler;

public class AppIdMissingException extends Exception {
}
