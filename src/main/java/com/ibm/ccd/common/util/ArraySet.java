package com.ibm.ccd.common.util;

import java.util.LinkedHashSet;

/**
 * A set that gives back its elements in the order they were first added.
 */
public class ArraySet extends LinkedHashSet {
}
