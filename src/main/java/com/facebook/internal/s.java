package com.facebook.internal;

/** The mask screen's ad. */
public class s {
}
