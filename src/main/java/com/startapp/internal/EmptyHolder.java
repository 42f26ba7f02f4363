/*
 * Memberless type; RunnerRequest's constructor takes one, which build passes as null.
 */
package com.startapp.internal;

public class EmptyHolder {
}
